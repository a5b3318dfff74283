/*
 * Static helpers used across the app: password rule check, splash timing, number formatting, a
 * salted MD5 signature, title-bar setup, turning a view into a bitmap and saving it as JPEG, and
 * BigDecimal-based arithmetic. The methods keep no state between calls. The BigDecimal helpers
 * catch any exception and return 0 or "0". The toPoint formatters let parse errors escape to the
 * caller.
 */
package com.obdazo.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.obdazo.app.R;
import com.obdazo.app.base.BaseApplication;
import com.obdazo.app.constant.Constant;
import com.obdazo.app.utils.view.ScreenBangUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {
    /**
     * The two lookaheads require at least one letter and one digit anywhere; the character class
     * then limits length to 6 to 16. For example, "abc123" passes, "123456" fails with no letter,
     * and "ab1" fails as too short.
     */
    public static final String REG_PWD = "(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,16}$";
    public static final SimpleDateFormat FORMATTER_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final int PAGER_SELECTIONS = 50;
    /**
     * Null or empty input returns false before the regex runs; RegexUtils.isMatch tests the whole
     * string.
     */
    public static boolean isPassWord(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return RegexUtils.isMatch(REG_PWD, pwd);
    }



    /**
     * @return 是否显示
     */
    public static boolean showVideSplash(long oldTime, long nowTime) {
        // Returns false only when both times are positive and nowTime is 1 to 1000 after oldTime.
        // For example, old 5000 with now 5800 gives false, now 6200 gives true, and now 4000
        // (clock went back) gives true.
        if (oldTime <= 0 || nowTime <= 0) {
            //没有取到广告播放的时间，显示广告
            return true;
        }
        if (nowTime - oldTime <= 0) {
            //时间戳改变显示
            return true;
        }
        if ((nowTime - oldTime) > 1000) {
            return true;
        }
        return false;
    }


    /**
     * 倒计时时间
     */
    public static String numberFormat00(long num) {
        // Pads to at least two digits: 5 gives "05", 12 stays "12", 123 stays "123".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String str = decimalFormat.format(num);
        return str;
    }


    public static final String regex0 = "0+?$";//去掉后面无用的零
    public static final String regexPoint = "[.]$";//如小数点后面全是零则去掉小数点
    /**
     * Cuts at the first dot instead of rounding: "12.9" gives "12" and null or empty gives "0". A
     * leading dot such as ".5" gives an empty string, since split keeps the empty first part.
     */
    public static String setJifen(String jifen) {
        if (TextUtils.isEmpty(jifen)) return "0";
        if (jifen.contains(".")) {
            String[] jifens = jifen.split("\\.");
            return jifens[0];
        }

        return jifen;
    }


    public static String getsign(String time) {
        // The time string comes first and the fixed salt after it; changing either the order or
        // the salt changes every signature MD5Util produces.
        String temString = time + "SIGN_SALT_PLACEHOLDER";
        String sign = MD5Util.md5(temString);
        return sign;
    }







    /**
     * Each overload funnels into the six-argument version, using "" to mean no right text and -1
     * to mean no right image.
     */
    public static void initTitle(final Activity activity, View view, String tilter) {
        initTitle(activity, view, tilter, "", -1, null);
    }


    public static void initTitle(final Activity activity, View view, String tilter, String rigit, View.OnClickListener onClickListener) {
        initTitle(activity, view, tilter, rigit, -1, onClickListener);
    }

    public static void initTitle(final Activity activity, View view, String tilter, int rigit, View.OnClickListener onClickListener) {
        initTitle(activity, view, tilter, "", rigit, onClickListener);
    }


    /**
     * view must be a title bar containing tv_centre_text, tv_right_text, iv_right_img and
     * iv_left_img; the left image always finishes the activity.
     */
    public static void initTitle(final Activity activity, View view, String tilter, String rigit, int right_img, View.OnClickListener onClickListener) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Height is the header height reported by ScreenBangUtil plus 50dp. The same header height
        // becomes top padding, so the 50dp of content sits below it.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(activity) + SizeUtils.dp2px(50.0F);

        view.setLayoutParams(layoutParams);

        view.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(activity), 0, 0);

        view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

        TextView tv_centre_text = view.findViewById(R.id.tv_centre_text);
        TextView tv_right_text = view.findViewById(R.id.tv_right_text);
        ImageView iv_right_img = view.findViewById(R.id.iv_right_img);

        tv_centre_text.setText(tilter);
        view.findViewById(R.id.iv_left_img).setOnClickListener(view1 -> activity.finish());

        // Text and image are set independently and share the same listener; when neither is given,
        // the listener is never attached.
        if (!TextUtils.isEmpty(rigit)) {
            tv_right_text.setText(rigit);
            tv_right_text.setOnClickListener(onClickListener);
        }

        if (right_img!=-1){
            iv_right_img.setImageResource(right_img);
            iv_right_img.setOnClickListener(onClickListener);
        }

    }


    /**
     * @param v
     * @descripition 将View 转Bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes Bitmap.createBitmap throw.
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.draw(c);
        return bmp;
    }


    /**
     * bitmap 保存到本地
     *
     * @param bm
     * @param fileName
     * @return 保存的文件
     */
    public static File saveBitmap2File(Bitmap bm, String fileName) {
        // Saves at quality 100 and notifies the gallery.
        return saveBitmap2File(bm, fileName, 100, true);
    }

    /**
     * 将Bitmap保存为指定文件.
     *
     * @param bm             需要保存成文件的Bitmap对象
     * @param fileName       文件名
     * @param quality        JPEG图片的质量
     * @param isNotifyGallery 是否让系统图库显示刚保存的图片
     * @return 保存的文件
     */
    public static File saveBitmap2File(Bitmap bm, String fileName, @IntRange(from = 0, to = 100) int quality, boolean isNotifyGallery) {
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0, 0, new Paint());// 位置
        String storePath;
        // Uses the external storage root when it is mounted, otherwise the app's private files
        // directory, each with the PIC_FILE_PATH subfolder created if missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Constant.PIC_FILE_PATH;
        } else {
            storePath = BaseApplication.getAppContext().getFilesDir() + File.separator + Constant.PIC_FILE_PATH;
        }
        File dirFile = new File(storePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(storePath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            // Always written as JPEG whatever the file name's extension. On IOException the method
            // returns null, and the stream is still closed in finally.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (isNotifyGallery) {
            // 最后通知图库更新
            BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myCaptureFile)));
        }
        return myCaptureFile;
    }




    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(double v1, double v2) {
        String string;
        try {
            // Going through Double.toString keeps the short decimal form, so 0.1 plus 0.2 gives
            // "0.3" rather than the binary error a plain double sum shows.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // BigDecimal's toString can give exponent form such as "1.0E-7" for small results,
            // unlike the plain string from multiply(String, String).
            string = String.valueOf(b1.add(b2));
        } catch (Exception e) {
            string = "0";
        }
        return string;
    }

    /**
     * A null or non-numeric argument returns "0" instead of throwing.
     */
    public static String add(String v1, String v2) {
        String string;
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            string = String.valueOf(b1.add(b2));
        } catch (Exception e) {
            string = "0";
        }
        return string;
    }


    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String multiply(String v1, String v2) {
        String string;
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            string = b1.multiply(b2).toPlainString();
            //0.0001乘以0.01得到0.000001
        } catch (Exception e) {
            string = "0";
        }
        return string;
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        double b;
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // Converting back to double after the exact product makes 1.1 times 3 give 3.3 instead
            // of 3.3000000000000003.
            b = b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            b = 0;
        }
        return b;
    }


    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(String v1, String v2) {
        double b;
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // Bad input also returns 0, which callers cannot tell apart from a real zero
            // difference.
            b = b1.subtract(b2).doubleValue();
        } catch (Exception e) {
            b = 0;
        }
        return b;
    }



    public static int jian(String v1, String v2) {
        int b;
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // intValue drops the fraction toward zero: "5.9" minus "1" gives 4, and "1" minus
            // "2.5" gives -1.
            b =b1.subtract(b2).intValue();
        } catch (Exception e) {
            b = 0;
        }
        return b;
    }



    /**
     * FLOOR rounds toward negative infinity, so "3.99" gives "3" but "-1.2" gives "-2"; null or
     * non-numeric input throws.
     */
    public static String toPoint0down(String s) {
        DecimalFormat df = new DecimalFormat("#");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(Double.valueOf(s));
    }

    /**
     * Always two decimals, floored, with the default locale's separator: "2.349" gives "2.34" and
     * "5" gives "5.00".
     */
    public static String toPoint2down(String s) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(Double.valueOf(s));
    }


    public static String toPoint4down(String s) {
        // Locale.US fixes the decimal separator to a dot, so the indexOf check and the
        // trailing-zero regexes below can find it.
        DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.FLOOR);
        String d4 = df.format(new Double(s));

        // For example, "1.50009" floors to "1.5000", then the zeros are removed to give "1.5".
        // "2.00001" gives "2.0000", then "2.", then "2".
        if (d4.indexOf(".") > 0) {//有小数

            //正则表达   去掉尾部的0

            //去掉多余的0

            d4 = d4.replaceAll("0+?$", "");

            //如最后一位是.则去掉

            d4 = d4.replaceAll("[.]$", "");

        }
        return d4;
    }

    /**
     * Floors to four places like toPoint4down but keeps trailing zeros and uses the default
     * locale's separator, so "1.5" gives "1.5000".
     */
    public static String toPoint4(String s) {
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(Double.valueOf(s));
    }

    /**
     * 提供（相对）精确的除法运算
     * .当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字按roundingMode舍入。
     *
     * @param v1      被除数
     * @param v2      除数
     * @param scale   表示需要精确到小数点以后几位。
     * @param roundingMode   保留小数点模式
     * @return 两个参数的商
     */
    public static double div(String v1, String v2, int scale, int roundingMode) {
        double evenDouble;
        try {
            // roundingMode takes the BigDecimal int rounding constants. A zero divisor, bad string
            // or invalid mode returns 0. For example, "10" divided by "3" at scale 2 with
            // ROUND_DOWN gives 3.33.
            evenDouble = new BigDecimal(v1).divide(new BigDecimal(v2), scale, roundingMode).doubleValue();
        } catch (Exception e) {
            evenDouble = 0;
        }
        return evenDouble;
    }


}
