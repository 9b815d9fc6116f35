/*
 * Computes MD5 digests of a string, a stream or a file and returns them as 32-character lowercase
 * hex. The string and stream overloads format each byte with Integer.toHexString and pad it to two
 * digits. encode(File) hands a fresh FileInputStream to the stream overload. getFileMD5 reads the
 * file itself and formats through bytes2Hex with the HEX_DIGITS table. Errors come back as return
 * values instead of exceptions: "" for a missing file, and null or "" for read or algorithm
 * failures, depending on the method.
 */
package com.belvivia.earth.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class MD5Util {
	/**
	 * 将指定字符串MD5加密
	 * @param pwd
	 * @return
	 */
	public static String encode(String pwd) {
		// getBytes without a charset uses the platform default, so the hash of non-ASCII text
		// depends on it. A null pwd throws NullPointerException, which is not caught here.
		try {

			//获得一个MD5加密器
			MessageDigest messageDigest=MessageDigest.getInstance("md5");

			//把字符串转换为byte数组
			byte[] bypes=pwd.getBytes();

			//加密
			byte[] digest=messageDigest.digest(bypes);

			//循环遍历
			StringBuffer hexString=new StringBuffer();
			for(byte b : digest) {
				// Masking turns the signed byte into 0..255. For example, -1 becomes 255, which
				// gives "ff", and 10 gives "a", padded to "0a" so every byte adds exactly two
				// characters.
				int number=b&0xFF;
				String str=Integer.toHexString(number);
				if(str.length()==1) {
					str="0"+str;
				}
				hexString.append(str);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将输入流内容MD5加密，结束后关闭输入流
	 * @param inStream
	 * @return String
	 */
	public static String encode(InputStream inStream) {
		// Reads in 8192-byte chunks until read signals the end. Any exception returns null. The
		// finally block closes inStream even on success, so the caller must not reuse the stream.
		try {
			//获得一个MD5加密器
			MessageDigest messageDigest=MessageDigest.getInstance("MD5");
			
			byte[] buffer=new byte[8192];
			int len;
			while((len=inStream.read(buffer))>0){
				messageDigest.update(buffer, 0, len);
			}
			
			//加密
			byte[] digest=messageDigest.digest();
			
			//循环遍历
			StringBuffer hexString=new StringBuffer();
			for(byte b : digest) {
				int number=b&0xFF;
				String str=Integer.toHexString(number);
				if(str.length()==1) {
					str="0"+str;
				}
				hexString.append(str);
			}
			return hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 文件转成MD5
	 * @param file
	 * @return String
	 */
	public static String encode(File file){
		if(!FileUtils.isFileExists(file))
			return "";
		try {
			// The stream opened here is closed by encode(InputStream), so it is not closed again
			// in this method.
			return encode(new FileInputStream(file)); 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取文件md5
	 *
	 * @param file
	 * @return
	 */
	public static String getFileMD5(File file) {
		if (!FileUtils.isFileExists(file)) {
			return "";
		}
		MessageDigest md5 = null;
		FileInputStream fis = null;
		String getMd5 = "";
		try {
			md5 = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = fis.read(buffer)) != -1) {
				md5.update(buffer, 0, length);
			}
			// bytes2Hex produces uppercase, and lowercasing makes the output match the encode
			// overloads. If anything throws, getMd5 stays "", so an error and a missing file
			// return the same value.
			getMd5 = bytes2Hex(md5.digest()).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeIO(fis);
		}
		return getMd5;
	}

	private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**
	 * Takes the raw bytes from the digest and formats them correct.
	 *
	 * @param bytes the raw bytes from the digest.
	 * @return the formatted bytes.
	 */
	private static String bytes2Hex(byte[] bytes) {
		// Writes two chars per byte, high nibble first. For byte -89 (0xA7), >>>4 acts on the
		// sign-extended int and & 0x0f keeps 0xA, giving 'A'. The low nibble gives '7'.
		char[] chars = new char[bytes.length << 1];
		for (int i = 0, j = 0; i < bytes.length; i++) {
			chars[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 0x0f];
			chars[j++] = HEX_DIGITS[bytes[i] & 0x0f];
		}
		return new String(chars);
	}
}
