/*
 * Static helpers for an Android app: blank and format checks on strings, splitting a URL query
 * into a map, clipboard writes and reads, sizing a view against the screen, building
 * SpannableStrings with colored, resized or bold ranges, JSON shape checks, a password pattern
 * check, and turning Base64-wrapped gzip data back into text. The methods keep no shared state and
 * can be called in any order. URLRequest is the only one that relies on another method: it uses
 * TruncateUrlPage to get the text after the first '?'. The layout helpers change the params object
 * the view already holds and return it; they do not ask the view to lay out again.
 */
package com.midalin.yihe.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StringUtil {

	/**
	 * 字符串是否空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		boolean empty = true;
		// The literal texts "null" and "[]" also count as empty, so a serialized null or an empty
		// JSON array is treated as blank.
		if (str == null || "".equals(str) || "null".equals(str) || "[]".equals(str)) {
			return true;
		}
		char tmp;
		// Only space, tab, CR and LF count as blank: "  \n" returns true, while " a" returns false
		// at index 1.
		for (int i = 0; i < str.length(); i++) {
			tmp = str.charAt(i);
			if (tmp != ' ' && tmp != '\t' && tmp != '\r' && tmp != '\n') {
				return false;
			}
		}
		// empty is never reassigned, so reaching here means every character was one of the four
		// blank characters.
		return empty;
	}

	/**
	 * 返回字符
	 * 
	 * @param urlToStr
	 * @return
	 */
	public static String isEmptyString(String urlToStr) {
		// Null or "null" gives a single space, not an empty string; an empty string is returned
		// unchanged.
		if (urlToStr == null || urlToStr.equals("null")) {
			return " ";
		}
		return urlToStr;
	}

	/**
	 * 命名规范：is和has + 判断条件（返回布尔值的才成立）
	 * 
	 * @param name
	 */
	public static Boolean isHasDecimal(String name) {
		// A null name throws NullPointerException.
		if (name.indexOf(".") != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否是小数点后最多两位
	 * 
	 * @param name
	 * @return
	 */
	public static Boolean isMaxTwoDecimal(String name) {
		if (isHasDecimal(name)) {
			// Counts the characters after the first dot: "12.345" has its dot at 2, so 6 - 2 - 1 =
			// 3 and the result is false; "3." gives 0 and passes.
			int with = name.length() - name.indexOf(".") - 1;
			if (with > 2) {
				return false;
			} else {
				return true;
			}

		} else {
			return true;
		}

	}

	public static Boolean isZeronFirst(String name) {
		// An empty string makes substring throw StringIndexOutOfBoundsException.
		String sta = name.substring(0, 1);
		if (sta.equals("0")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The height comes from the screen width, so 1080 px wide with ratio 0.5 gives 540; a view
	 * with no layout params yet makes this throw.
	 */
	public static ViewGroup.LayoutParams setViewHeightSize(Context context, View v, float ratio) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.height = Math.round(width * ratio);
		return layoutParams;
	}

	/**
	 * Same as the width-based version, but scales the screen height instead.
	 */
	public static ViewGroup.LayoutParams setHeightWindow(Context context, View v, float ratio) {
		int height = context.getResources().getDisplayMetrics().heightPixels;
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.height = Math.round(height * ratio);

		return layoutParams;
	}

	public static ViewGroup.LayoutParams setViewWidtSize(Context context, View v, float ratio) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = Math.round(width * ratio);
		return layoutParams;
	}

	public static LinearLayout.LayoutParams setViewWidtHeightSize(Context context, View v, int diffWidth, float ratio) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int ht = context.getResources().getDisplayMetrics().heightPixels;
		// The cast throws ClassCastException unless the view's params are LinearLayout params.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
		layoutParams.width = width - diffWidth;
		// The height follows the reduced width: 1080 - 40 = 1040, and ratio 0.75 gives 780.
		layoutParams.height = Math.round(layoutParams.width * ratio);
		return layoutParams;
	}

	public static boolean isLogin(String url) {
		// This is a plain substring test, so the flag matches anywhere in the URL.
		if (url.indexOf("yqapp_login=true") != -1) {
			return true;
		} else {
			return false;
		}
	}

	public static String urlType(String urlStr) {
		// "share" is tested first, so a URL that holds both actions yields "share".
		if (urlStr.indexOf("yqapp_action=share") != -1) {
			return "share";
		} else if (urlStr.indexOf("yqapp_action=need") != -1) {
			return "need";
		} else {
			return "";
		}
	}

	public static Map<String, String> URLRequest(String url) {
		Map<String, String> mapRequest = new HashMap<String, String>();

		String[] arrSplit = null;

		// Null means there is no text after a '?', and an empty map is returned.
		String strUrlParam = TruncateUrlPage(url);
		if (strUrlParam == null) {
			return mapRequest;
		}
		// "a=1&b&c=x=y" gives a→1, b→"" and c→x, because text after a second '=' is dropped;
		// values are not URL-decoded, and a repeated key keeps its last value.
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]");

			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				// An empty segment, as from "&&", splits to [""] and is skipped.
				if (!"".equals(arrSplitEqual[0])) {
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		String[] arrSplit = null;

		strURL = strURL.trim();

		// Only the text between the first and second '?' is kept, so "h/p?a=1?b=2" yields "a=1".
		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}

		return strAllParam;
	}

	/**
	 * 复制文本
	 */

	@SuppressWarnings("deprecation")
	public static void copyTextData(Context context, String copyText) {
		ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is plain text with the label "text".
		ClipData clip = ClipData.newPlainText("text", copyText);
		copy.setPrimaryClip(clip);
	}

	/**
	 * 复制URL
	 */

	@SuppressWarnings("deprecation")
	public static void copyURLData(Context context, String copyText) {
		ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// copyText goes into the URI path raw; newUri uses the content resolver to look up MIME
		// types for that URI.
		Uri uri = Uri.parse("content://com.example.contacts/copy/" + copyText);
		ClipData clip = ClipData.newUri(context.getContentResolver(), "URI", uri);
		copy.setPrimaryClip(clip);
	}

	public static void getClipData(Context context) {

		ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// 获得ClipData对象
		ClipData data = copy.getPrimaryClip();
		// Returns early when the clipboard holds no clip or the clip has no items.
		if (data == null || data.getItemCount() == 0) {
			return;
		}
		ClipData.Item item = data.getItemAt(0);
		item.coerceToText(context).toString();
		item.getUri();
		item.getIntent();
	}

	@SuppressWarnings("deprecation")
	public static void copyContentData(Context context, String value) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the deprecated setText call, then shows a long toast confirming the copy.
		cmb.setText(value);
		Toast.makeText(context, "复制成功!", Toast.LENGTH_LONG).show();

	}

	// 设置字符串颜色和大小
	public static SpannableString setStrType(String content, int conColor, int sta, int end, float conSize) {
		SpannableString ss = new SpannableString(content);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(conColor);
		// sta is inclusive and end exclusive: for "Price 99", sta 6 and end 8 style "99". The
		// color span is INCLUSIVE_EXCLUSIVE, so text later inserted at sta takes the color. The
		// size span is exclusive at both ends. Indices outside content throw
		// IndexOutOfBoundsException.
		ss.setSpan(foregroundColorSpan, sta, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan = new RelativeSizeSpan(conSize);
		ss.setSpan(Sizespan, sta, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	// 设置字符串颜色和大小并加粗
		public static SpannableString setStrTypeBold(String content, int conColor, int sta, int end, float conSize) {
			SpannableString ss = new SpannableString(content);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(conColor);
			ss.setSpan(foregroundColorSpan, sta, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			RelativeSizeSpan Sizespan = new RelativeSizeSpan(conSize);
			ss.setSpan(Sizespan, sta, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
			// Bold covers the same range as the color and size spans.
			ss.setSpan(styleSpan, sta, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			
			return ss;
		}

	// 设置两段字符串样式
	public static SpannableString setStrTypeTwo(String content, int conColor, int sta, int end, float conSize,
			int conColor2, int sta2, int end2, float conSize2) {
		SpannableString ss = new SpannableString(content);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(conColor);
		ss.setSpan(foregroundColorSpan, sta, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan = new RelativeSizeSpan(conSize);
		ss.setSpan(Sizespan, sta, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(conColor2);
		// The second range is independent and may overlap the first; where they overlap, both sets
		// of spans apply.
		ss.setSpan(foregroundColorSpan2, sta2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan2 = new RelativeSizeSpan(conSize2);
		ss.setSpan(Sizespan2, sta2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	// 设置多段字符串样式
	public static SpannableString setTwoStrType(String content, int conColor, int sta, int end, float conSize,
			int conColor2, int sta2, int end2, float conSize2, int conColor3, int sta3, int end3, float conSize3) {
		SpannableString ss = new SpannableString(content);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(conColor);
		ss.setSpan(foregroundColorSpan, sta, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan = new RelativeSizeSpan(conSize);
		ss.setSpan(Sizespan, sta, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(conColor2);
		ss.setSpan(foregroundColorSpan2, sta2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan2 = new RelativeSizeSpan(conSize2);
		ss.setSpan(Sizespan2, sta2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The third range follows the same rules as the first two.
		ForegroundColorSpan foregroundColorSp3 = new ForegroundColorSpan(conColor3);
		ss.setSpan(foregroundColorSp3, sta3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan Sizespan3 = new RelativeSizeSpan(conSize3);
		ss.setSpan(Sizespan3, sta3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 判断是否为JSON格式
	 * 
	 * @param ontent
	 * @return
	 */
	public static boolean isJsonObject(String ontent) {
		Object json = null;
		try {
			// nextValue reads only the first value in the text. If parsing fails, json stays null
			// and the method returns false; an array also gives false.
			json = new JSONTokener(ontent).nextValue();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json instanceof JSONObject) {
			return true;
		} else if (json instanceof JSONArray) {
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 判断JSON字符串是否为null
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static boolean isNullJson(JSONObject jsonStr) {
		// True for a null reference, or for an object whose string form is the text "null".
		return jsonStr == null || "null".equals(jsonStr.toString());
	}

	/**
	 * 判断数字字母字符为6-16位
	 * 
	 * @param str
	 * @return
	 */
	public static boolean pwdVer(String str) {
		boolean bool = false;
		// A null str throws NullPointerException.
		if (!str.isEmpty()) {
			// The lookaheads reject text made only of digits or only of letters, so a mix of 6 to
			// 16 ASCII characters is needed: "abc123" passes, while "abcdef", "123456" and
			// "abc_12" fail.
			String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
			return str.matches(regex);
		}
		return bool;
	}

	/**
	 * 解压
	 * 
	 * @param str
	 * @return
	 * @throws IOException
	 */
	public static String unCompress(String str) throws IOException {
		// Null or empty input is returned as it is.
		if (str == null || str.length() <= 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Bad Base64 throws IllegalArgumentException; the GZIPInputStream constructor reads the
		// gzip header and throws IOException if the data is not gzip.
		byte[] input = Base64.decode(str, Base64.DEFAULT);
		ByteArrayInputStream in = new ByteArrayInputStream(input);
		GZIPInputStream ungzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		try {
			// read returns -1 at end of stream; data is copied in chunks of up to 256 bytes.
			while ((n = ungzip.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			ungzip.close();
		}
		// The bytes are decoded as UTF-8 only after the whole stream is read, so multibyte
		// characters split across chunks stay intact.
		return out.toString("UTF-8");
	}
	
}
