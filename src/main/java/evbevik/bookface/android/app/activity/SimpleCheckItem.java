package evbevik.bookface.android.app.activity;

/**
 * 选择项的简单实现类
 * 
 */
public class SimpleCheckItem implements CheckItem
{
	/**
	 * id
	 */
	private int id;

	/**
	 * 步骤名
	 */
	private String title;

	/**
	 * 说明
	 */
	private String subtitle;

	/**
	 * 标签
	 */
	private String label;

	/**
	 * 选择状态
	 */
	private boolean checked;

	/**
	 * ctor
	 * 
	 * @param id
	 * @param title
	 * @param subtitle
	 * @param label
	 */
	public SimpleCheckItem(final int id, final String title, final String subtitle, final String label)
	{
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.label = label;
		// Every item starts unchecked.
		this.checked = false;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public void setChecked(final boolean checked)
	{
		this.checked = checked;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public String getSubtitle()
	{
		return subtitle;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}
}
