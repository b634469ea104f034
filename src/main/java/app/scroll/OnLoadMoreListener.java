package app.scroll;

/**
 * Called when the list reaches the last item
 */
public interface OnLoadMoreListener {
    /**
     * @param numberOfItems This is the number of items in the dataset of the adapter
     * @param numberBeforeMore This is the numberBeforeMore value configured on the list view
     * @param currentItemPos This is the position of the last visible item
     */
    void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos);
}
