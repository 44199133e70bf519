/*
 * Tests BaseListController paging with a subclass that serves the numbers 0 to 24 and logs each
 * request as "page+count". refresh loads page 0 and replaces what is shown, while loadMore appends
 * the next page. After a short page, loadMore makes no further request.
 */
package evbevik.framework.android.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListControllerTest {

	/** Serves 25 numbers in pages of 10 and records each request. */
	static class Numbers extends BaseListController {
		final List<Integer> shown = new ArrayList<>();
		final List<String> requests = new ArrayList<>();

		Numbers(Activity activity) {
			super(activity, new PullToRefreshListView(activity, null));
		}

		@Override
		protected List loadData(int pageIndex, int count) {
			requests.add(pageIndex + "+" + count);
			List<Integer> page = new ArrayList<>();
			// Page 2 with count 10 yields 20 to 24, only 5 items, which is the short page that
			// ends paging.
			for (int i = pageIndex * count; i < Math.min(25, pageIndex * count + count); i++)
				page.add(i);
			return page;
		}

		@Override
		protected void onRefreshed(List list) {
			shown.clear();
			shown.addAll(list);
		}

		@Override
		protected void onMoreLoaded(List list) {
			shown.addAll(list);
		}

		@Override
		protected boolean initListView(ListView listView) {
			return false;
		}

		@Override
		protected int getPageSize() {
			return 10;
		}

		void settle() throws InterruptedException {
			// Polls the inherited loading flag, idling the main looper so results are delivered.
			// The cap is 500 rounds of 10 ms.
			for (int i = 0; i < 500 && loading; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	@Test
	public void pagesUntilShortPageAndRefreshStartsOver() throws Exception {
		Numbers numbers = new Numbers(Robolectric.buildActivity(Activity.class).setup().get());
		numbers.init();
		numbers.refresh();
		numbers.settle();
		assertEquals(10, numbers.shown.size());
		numbers.loadMore();
		numbers.settle();
		numbers.loadMore();
		numbers.settle();
		assertEquals(25, numbers.shown.size());
		assertEquals(24, (int) numbers.shown.get(24));
		// This third loadMore follows the short page, so the request log shows no "3+10".
		numbers.loadMore();
		numbers.settle();
		numbers.refresh();
		numbers.settle();
		// The final refresh starts over at page 0 and replaces the 25 shown items with 10.
		assertEquals("[0+10, 1+10, 2+10, 0+10]", numbers.requests.toString());
		assertEquals(10, numbers.shown.size());
	}
}
