import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Rewrites android.support.* references to androidx.* (Jetifier) in the AARs of dir whose file name matches regex, in place. */
public class Jetify {
  public static void main(String[] args) throws Exception {
    File dir = new File(args[0]);
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    // Kotlin defaults: reversedMode=false, rewritingSupportLib=false, useFallbackIfTypeIsMissing=true,
    // allowAmbiguousPackages=false, stripSignatures=false, dataBindingVersion=null
    Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
    File[] files = dir.listFiles();
    if (files == null) return;
    for (File in : files) {
      if (!in.getName().matches(args[1])) continue;
      File out = new File(dir, in.getName() + ".jetified");
      processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
      System.out.println("jetified " + in.getName());
    }
  }
}
