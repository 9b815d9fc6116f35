/*
 * Saves bitmaps as JPEG or PNG files in a "das" folder, registers each file with the system
 * MediaStore, and tells the media scanner about it. It also draws text onto bitmaps. The three
 * save methods that first check that external storage is mounted write into a folder derived from
 * the app's external files directory. The three-argument variant writes under the shared external
 * storage root with a name chosen by the caller. Each save method compresses into a stream,
 * flushes and closes it, inserts the file into MediaStore, then broadcasts a scan request. The
 * drawing methods either create a new bitmap or copy one, then paint text on it through a Canvas.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Writes bmp as a quality-100 JPEG named fileName and returns the compress result, but only
     * after the media steps have run. mkdir creates one level only and its result is not checked.
     * If the folder cannot be made, FileOutputStream throws, and the IOException handler returns
     * false. A fileName that already exists is overwritten, because FileOutputStream truncates the
     * file.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "das";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        try {
            // The stream is flushed and closed before insertImage because insertImage reads the
            // file back from its path, so the data must already be fully written.
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片(保存的质量100%)
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            try {
                // insertImage decodes the saved file from its path and inserts it as a new gallery
                // image. A FileNotFoundException here is only printed, so the scan broadcast below
                // still goes out.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // When compress reports false, the method still returns false even though the file and
            // the media entries were already created.
            if (isSuccess) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片到应用图库
     *
     * @param context
     * @param bmp
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        // 首先保存图片
        File dir = new File(context.getExternalFilesDir(null).getPath() + "das");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (null != outStream) outStream.flush();
                outStream.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * 保存图片到图库，并把图片路径追加到 builder
     *
     * @param context
     * @param bmp
     * @param builder
     */
    public static boolean saveImageToGallery2(Context context, Bitmap bmp, StringBuilder builder) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        File dir = new File(context.getExternalFilesDir(null).getPath() + "das");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            builder.append(file.getAbsolutePath());
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (null != outStream) outStream.flush();
                outStream.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * 保存图片到应用指定图库，并返回图片的地址
     *
     * @param context
     * @param bmp
     */
    public static String saveImage(Context context, Bitmap bmp) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File dir = new File(context.getExternalFilesDir(null).getPath() + "das");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        // The path is taken before writing. It is returned only when no write exception is
        // caught below; otherwise null is returned.
        String savedUrl = file.getPath();
        FileOutputStream outStream = null;
        try {
            // PNG is lossless, so the quality value 100 passed to compress has no effect on the
            // output.
            outStream = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            //回收bitmap
            bmp.recycle();
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (null != outStream) outStream.flush();
                outStream.close();
            } catch (Exception e) {
            }
        }
        return savedUrl;
    }

    /**
     * Returns a new white ARGB_8888 bitmap of width by height with black text of testSize pixels.
     * Note that height comes before width in the parameter list. A zero or negative width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getNewBitMap(String text, int height, int width, int testSize, int y_text) {
//创建一张bitmap
        Bitmap newPic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
//创建画布
        Canvas canvas = new Canvas(newPic);
//绘制整张Bitmap背景
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(newPic, 0, 0, null);

//基于画布绘制文字
//创建TextPaint
        TextPaint paintText = new TextPaint();
//        抗锯齿
        paintText.setAntiAlias(true);
// 字号
        paintText.setTextSize(testSize);
//  对齐方式
        paintText.setTextAlign(Paint.Align.LEFT);
//  颜色
        paintText.setColor(Color.BLACK);
// 多行文字的换行处理
        StaticLayout layout;
        // StaticLayout wraps text into lines no wider than the bitmap, and ALIGN_CENTER centres
        // each line across that width. The multiplier 1.0 and extra spacing 0 keep the font's
        // normal line height.
        layout = new StaticLayout(text, paintText, newPic.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
//设置画笔的格式（类型）
        paintText.setStyle(Paint.Style.FILL);
//绘制文字
        canvas.translate(0, y_text);
        layout.draw(canvas);
        return newPic;
    }

    /**
     * 给bitmap添加文字和标题
     * @param gContext
     * @param src
     * @param text
     * @param title
     * @return
     */
    public static Bitmap drawTextToBitmap(Context gContext, Bitmap src, String text, String title) {
        try {
            Resources resources = gContext.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap.Config bitmapConfig = src.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            src = src.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(src);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //color
            paint.setColor(Color.RED);
//            文字的粗细的大小
            paint.setTextSize((int) (2 * scale));
//            加上阴影
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

//            画笔设置
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int x = 0;
            // Example: height 400 and text bounds height 10 give y = 410 / 4 = 102 (integer
            // division). At density 2 that becomes a baseline at 204, and the text size is 2 * 2 =
            // 4 px.
            int y = (src.getHeight() + bounds.height()) / 4;
            Log.v("===位置", "x" + src.getHeight() + "y" + y + "y*sace" + y * scale + "sace" + scale);
            float __x = x * scale;
            float __y = y * scale;
            canvas.drawText(text, __x, __y, paint);
            // The title baseline sits a fixed 25 px below the text baseline. Unlike __y, this
            // offset is not multiplied by density.
            canvas.drawText(title, __x, __y + 25f, paint);
            Log.v("===合成图片", "====ok" + text);

            return src;
        } catch (Exception e) {
            return null;
        }

    }

}
