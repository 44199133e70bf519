package evbevik.framework.android.ui.list;

/**
 * A paged list that a page listener or tab registry can hold and refresh.
 */
public interface ListController extends Refreshable {
}
