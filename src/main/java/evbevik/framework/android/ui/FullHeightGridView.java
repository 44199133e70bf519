package evbevik.framework.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that can be laid out at its full height, so it fits inside another scrolling list.
 */
public class FullHeightGridView extends GridView {
	private boolean expanded;

	public FullHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setScrollEnabled(boolean enabled) {
		// Turning scrolling off means measuring every row, so an enclosing scroller scrolls the
		// grid instead.
		setExpanded(!enabled);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so this is the largest size it can
		// carry. AT_MOST lets the grid take the height of all its rows.
		if (expanded)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
