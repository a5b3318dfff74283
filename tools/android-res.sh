#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into target/classes,
# compiles src/main/res + every AAR's res with Debian's aapt into R.java sources and a resource apk,
# and writes the test_config.properties through which Robolectric finds them.
# usage: android-res.sh <basedir> <builddir> <app package> [<library packages, comma-separated>]
set -euo pipefail
B=$1; T=$2; PKG=$3
AAR=$T/aar; GEN=$T/generated-sources/r; OUT=$T/android
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S "$B/src/main/res"); libs=()
for f in "$AAR"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
  # 1. the AAR's classes (classes.jar and libs/*.jar) go into target/classes, so javac and surefire see them
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # 2. its res becomes an overlay after the app's (the first -S wins)
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -s "$d/R.txt" ] && libs+=("$d")
done
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
# 3. an R class per library, holding the symbols of its R.txt with the ids aapt gave them in the app
write_r() { # <package> <R.txt>
  mkdir -p "$GEN/${1//.//}"
  awk -v pkg="$1" '
    FNR == NR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; next }
    !(($2 " " $3) in val) { missing++; next }
    !seen[$2 " " $3]++ { body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { if (missing) printf "android-res: %s.R lacks %d symbols of its R.txt\n", pkg, missing > "/dev/stderr"
          print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$OUT/R.txt" "$2" > "$GEN/${1//.//}/R.java"
}
for d in "${libs[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -z "$p" ] || [ "$p" = "$PKG" ] && continue
  write_r "$p" "$d/R.txt"
done
# the app's own library packages (4th argument, comma-separated) share the app's resources: an R each
for p in $(echo "${4:-}" | tr , " "); do write_r "$p" "$OUT/R.txt"; done
# 4. tell Robolectric (binary resources mode) where the compiled resources and the manifest are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
P
