/*
 * Static helpers with no shared state: a same-day test for millisecond timestamps, a clipboard
 * copy, a QR code builder that overlays a logo fetched from a URL, and a writer that decodes a
 * base64 data string into a fixed video file. The QR builder turns WriterException and IOException
 * into null. The video writer catches every exception and returns its initial empty path.
 */
package com.belvivia.earth.android.me.login.wucwork.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的工具类
 */
public class Utils {

    /**
     * 判断时间是否为当天
     *
     * @param currentTimestamp
     * @return
     */
    public static boolean isToday(long currentTimestamp) {
        // 获取当前日期的开始时间（0点0分0秒）
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so "today" starts at local
        // midnight; for example, at 15:30 the start becomes 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The timestamp must be in milliseconds since the epoch, and the range is half-open:
        // 23:59:59.999 counts as today, but the next midnight does not.
        long startOfToday = calendar.getTimeInMillis();
        // 当前日期的结束时间（开始时间加24小时）
        long endOfToday = startOfToday + 86400000L;

        // 判断传入的时间戳是否在当前日期的时间范围内
        return currentTimestamp >= startOfToday && currentTimestamp < endOfToday;
    }

    /**
     * 复制文本
     *
     * @param context
     * @param textToCopy
     * @return
     */

    public static boolean copyText(Context context, String textToCopy) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建剪贴板内容
        ClipData clip = ClipData.newPlainText(null, textToCopy);

        // 将内容放入剪贴板
        clipboard.setPrimaryClip(clip);

        // 检查剪贴板是否有内容
        if (clipboard.hasPrimaryClip()) {
            // 获取剪贴板中的内容
            ClipData clipData = clipboard.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            item.getText();
        }

        // The result is true whenever setPrimaryClip returns normally; the clipboard check above
        // does not change it.
        return true;
    }

    /**
     * url生成二维码,中心带有logo
     *
     * @param qrCodeUrl
     * @return
     */

    public static Bitmap generateQRCodeWithLogo(String logoUrl, String qrCodeUrl) {
        try {
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            //设置编码格式
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H lets the code survive roughly 30% damage, which leaves room for the logo
            // drawn over its centre.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = writer.encode(qrCodeUrl, BarcodeFormat.QR_CODE, 300, 300, hintMap);

            // 转换为位图
            int width = 300;
            int height = 300;
            int[] pixels = new int[width * height];
            // Row-major fill: the pixel at (x, y) goes to index y*300+x, opaque black for set
            // modules and opaque white otherwise.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xFF000000; // 黑色像素
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF; // 白色像素
                    }
                }
            }

            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // 加载Logo图片
            URL logoUrlObj = new URL(logoUrl);
            Bitmap logoBitmap;
            // openStream reads the logo over the network and blocks, so this method cannot run on
            // the main thread. A malformed URL or a failed read raises an IOException and yields
            // null.
            try (InputStream logoStream = logoUrlObj.openStream()) {
                logoBitmap = BitmapFactory.decodeStream(logoStream);
            }
            if (logoBitmap == null) {
                throw new IOException("Logo image could not be decoded");
            }
            int logoWidth = 60;
            int logoHeight = 60;
            // Scaled to 60x60 without filtering, so the logo covers 3600 of the 90000 pixels,
            // which is 4% of the code.
            logoBitmap = Bitmap.createScaledBitmap(logoBitmap, logoWidth, logoHeight, false);

            // 在二维码中加入Logo
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, qrBitmap.getConfig());
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);

            // Centres the logo: (300 - 60) / 2 = 120, so it covers pixels 120 through 179 on both
            // axes.
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            canvas.drawBitmap(logoBitmap, left, top, null);

            return resultBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * base64转换为视频录屏
     *
     * @param context
     * @param str
     * @return
     */

    public static String base64ToVideo(Context context, String str) {
        Log.e("wuc", "base64转换为视频");
        String filePath = "";
        try {
            //提取base64中的真实视频数据
            String realBase64Data = str.split(",")[1];
            // 将Base64解码为字节数组
            byte[] videoBytes = Base64.decode(realBase64Data, Base64.DEFAULT);
            // 创建保存文件的路径
            File folder = new File(context.getExternalFilesDir(null).getPath() + "das");

            if (!folder.exists()) {
                folder.mkdir();
            }
            // 创建保存视频的文件
            File videoFile = new File(folder, "DASWUC.mp4");

            if (videoFile.exists()) {
                videoFile.delete();
            }

            videoFile.createNewFile();
            // 将视频字节写入文件
            FileOutputStream fos = new FileOutputStream(videoFile);
            // Closing in finally releases the file handle even when the write fails, before the
            // outer catch runs.
            try {
                fos.write(videoBytes, 0, videoBytes.length);
                fos.flush();
            } finally {
                fos.close();
            }
            Log.d("wuc", "视屏保存的地址--" + videoFile);
            filePath = videoFile.getPath();
            return filePath;
        } catch (Exception e) {
            // 处理异常
            Log.e("wuc", "base64转换为视频异常:" + e.getMessage());
            e.printStackTrace();
            return filePath;
        }

    }

}
