/*
 * Holds the fixed book category table and the status tag list as SimpleCheckItem values. A static
 * initializer indexes the categories by id once, and getCategory and getCategoryName read that
 * index. getCategories and getStatusTags build a new list on every call.
 */
package evbevik.bookface.android.app.books;

import android.util.SparseArray;

import evbevik.bookface.android.app.activity.SimpleCheckItem;

import java.util.ArrayList;

public class BookCategories {

	/**
	 * Declared above the static block so it already exists when the block runs; if it were
	 * declared after the block, the put calls would run on null.
	 */
	private static SparseArray categoryMap = new SparseArray();
	
	static {
		ArrayList<SimpleCheckItem> items = getCategories();
		for (SimpleCheckItem item : items) {
			categoryMap.put(item.getId(), item);
		}
	}

	/**
	 * Ids outside 1 to 12, zero included, have no map entry and fall back to the fixed default
	 * string.
	 */
	public static String getCategoryName(int i) {
		SimpleCheckItem cls = getCategory(i);
		return cls == null ? "未分类图书" : cls.getTitle();
	}

	/**
	 * Each call creates new item objects, so changing them does not affect the items held in the
	 * map.
	 */
	public static ArrayList getCategories() {
		ArrayList arraylist = new ArrayList();
		arraylist
				.add(new SimpleCheckItem(1, "小说", "", ""));
		arraylist.add(new SimpleCheckItem(2, "文艺", "", "文学,传记,艺术,摄影"));
		arraylist.add(new SimpleCheckItem(3, "青少年读物", "", "青春文学,动漫,幽默"));
		arraylist.add(new SimpleCheckItem(4, "儿童书", "", "科普/百科,图画书,文学,英语"));
		arraylist.add(new SimpleCheckItem(5, "教育考试", "", "教材,外语,考试,中小学教辅"));
		arraylist.add(new SimpleCheckItem(6, "生活相关", "",
				"孕期,两性育儿/早教,亲子/家教,保健,运动,美妆,手工/DIY,美食,旅游,休闲,家庭/家居,风水/占卜"));
		arraylist
				.add(new SimpleCheckItem(7, "人文社科", "", "历史,古籍,哲学/宗教,文化,政治/军事,法律,社会科学,心理学"));
		arraylist.add(new SimpleCheckItem(8, "经管", "", "管理,投资,理财,经济"));
		arraylist.add(new SimpleCheckItem(9, "科技", "",
				"科普,建筑,医学,计算机,农林自然科学工业"));
		arraylist.add(new SimpleCheckItem(10, "励志/成功", "", ""));
		arraylist.add(new SimpleCheckItem(11, "工具书", "", ""));
		arraylist.add(new SimpleCheckItem(12, "期刊", "", ""));
		return arraylist;
	}

	public static SimpleCheckItem getCategory(int i) {
		return (SimpleCheckItem) categoryMap.get(i);
	}
	
	/**
	 * The ids are distinct powers of two, from 2^8 up to 2^28.
	 */
	public static ArrayList getStatusTags() {
		ArrayList arraylist = new ArrayList();
		arraylist.add(new SimpleCheckItem(256, "正在读这本书", "正在读", ""));
		arraylist.add(new SimpleCheckItem(4096, "推荐这本书", "推荐", ""));
		arraylist.add(new SimpleCheckItem(1048576, "可以交换出去", "可交换", ""));
		arraylist.add(new SimpleCheckItem(16777216, "可折价转让", "可转让", ""));
		arraylist.add(new SimpleCheckItem(268435456, "已借出", "已借出", ""));
		return arraylist;
	}
}
