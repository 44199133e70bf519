package evbevik.bookface.android.app.activity;

import java.io.Serializable;

/**
 * 单选或多选的选择项接口
 * 
 * 每个选择项有id、步骤名、标签、说明、选择状态五个信息
 * 
 * @see CheckListActivity
 * 
 */
public interface CheckItem extends Serializable
{
	/**
	 * 获取id
	 * 
	 * @return
	 */
	int getId();

	/**
	 * 获取步骤名
	 * 
	 * @return
	 */
	String getTitle();

	/**
	 * 获取说明
	 * 
	 * @return
	 */
	String getSubtitle();

	/**
	 * 获取标签
	 * 
	 * @return
	 */
	String getLabel();

	/**
	 * 状态是否是选择状态
	 * 
	 * @return
	 */
	boolean isChecked();

	/**
	 * 设置选择状态
	 * 
	 * @param checked
	 */
	void setChecked(boolean checked);

	default int getValue()
	{
		return getId();
	}
}
