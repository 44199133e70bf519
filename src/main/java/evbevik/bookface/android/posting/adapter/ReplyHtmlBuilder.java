/*
 * Builds HTML snippets that wrap each name or text piece in a font-colour tag, for reply lines,
 * quoted replies and like lists. Every piece goes through colorize, which takes an ARGB int colour
 * and writes it as a six-digit hex colour.
 */
package evbevik.bookface.android.posting.adapter;

import evbevik.bookface.model.Notification;

import java.util.Iterator;
import java.util.List;

public class ReplyHtmlBuilder {
	/**
	 * Drops the first two hex digits, which are the alpha byte of an opaque ARGB colour:
	 * 0xFF336699 gives "ff336699" and then "336699".
	 */
	private static String colorize(String text, int color) {
		return "<font color=\"#" + Integer.toHexString(color).substring(2)
				+ "\">" + text + "</font>";
	}

	public static String buildReplyHtml(String targetUserName, String content,
			int userNameColor, int contentColor) {
		StringBuffer sb = new StringBuffer();
		sb.append("回复");
		sb.append(colorize(targetUserName + ":&nbsp;", userNameColor));
		sb.append(colorize(content, contentColor));
		return sb.toString();
	}

	public static String buildQuotedReplyHtml(String replyTo, String author,
			String content, int userNameColor, int contentColor) {
		StringBuffer sb = new StringBuffer();
		// The ':&nbsp;' separator goes after whichever name comes last. Author alone gives
		// "A:&nbsp;text". With replyTo set it gives "A&nbsp;回复B:&nbsp;text".
		if (replyTo == null) {
			author += ":&nbsp;";
		} else {
			replyTo += ":&nbsp;";
		}

		sb.append(colorize(author, userNameColor));

		if (replyTo != null) {
			sb.append("&nbsp;回复");
			sb.append(colorize(replyTo, userNameColor));
		}

		sb.append(colorize(content, contentColor));

		return sb.toString();
	}

	public static String buildLikesHtml(List likes, int userNameColor,
			int moreColor, int totalLikes) {
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = likes.iterator(); iterator.hasNext();) {
			Notification notification = (Notification) iterator.next();
			sb.append(colorize(notification.getAuthor().getName(),
					userNameColor));
			sb.append(",");
		}
		// drop the trailing comma
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		// The "等N人赞过" suffix appears only when more people liked than are named. For example, 3
		// names with totalLikes 7 adds "等7人赞过".
		if (totalLikes > likes.size()) {
			sb.append(colorize("&nbsp;等" + totalLikes + "人赞过", moreColor));
		}
		return sb.toString();
	}
}
