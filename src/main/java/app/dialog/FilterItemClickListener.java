/*
 * Handles a tap in one of MediaFilterDialog's five filter lists, chosen by index: 0 type, 1
 * classify, 2 area, 3 year, any other value sort. Each branch moves that adapter's selection to
 * the tapped row and stores the row's item in the dialog's matching selected field. It then
 * reports all five current picks, and the list's key with the position, to the dialog's listener.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;

public final class FilterItemClickListener implements OnItemClickListener {
    public final int index;
    public final MediaFilterDialog owner;

    public FilterItemClickListener(final MediaFilterDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (index) {
            case 0:
            {
                // The dialog's listener must be set before any tap, since each branch calls it
                // without a null check.
                MediaFilterDialog dialog = this.owner;
                MediaFilterRvAdapter filterAdapter = dialog.typeAdapter;
                // selectedPosition is set before notifyItemChanged, so the rebind of that row
                // already sees the new choice.
                filterAdapter.selectedPosition = position;
                View selectedView = filterAdapter.selectedView;
                // Only the new row is notified. The old row is cleared only through its view's
                // selected flag, and a null selectedView, where nothing was chosen yet, is
                // skipped.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                filterAdapter.notifyItemChanged(position);
                // getItem reads the adapter's data at position; onFilterChanged receives the item
                // itself, not the index.
                dialog.selectedTypeItem = dialog.typeAdapter.getItem(position);
                // onFilterChanged always takes area, classify, type, year, sort in that order,
                // which differs from the index order, and gets the other four lists' current picks
                // with the new one.
                dialog.listener.onFilterChanged(dialog.selectedAreaItem, dialog.selectedClassifyItem, dialog.selectedTypeItem, dialog.selectedYearItem, dialog.selectedSortItem);
                // The key tells the listener which list changed, e.g. tapping the third type row
                // sends ("type", 2).
                dialog.listener.onFilterItemSelected("type", position);
                break;
            }
            case 1:
            {
                MediaFilterDialog dialog = this.owner;
                MediaFilterRvAdapter filterAdapter = dialog.classifyAdapter;
                filterAdapter.selectedPosition = position;
                View selectedView = filterAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                filterAdapter.notifyItemChanged(position);
                dialog.selectedClassifyItem = dialog.classifyAdapter.getItem(position);
                dialog.listener.onFilterChanged(dialog.selectedAreaItem, dialog.selectedClassifyItem, dialog.selectedTypeItem, dialog.selectedYearItem, dialog.selectedSortItem);
                dialog.listener.onFilterItemSelected("classify", position);
                break;
            }
            case 2:
            {
                MediaFilterDialog dialog = this.owner;
                MediaFilterRvAdapter filterAdapter = dialog.areaAdapter;
                filterAdapter.selectedPosition = position;
                View selectedView = filterAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                filterAdapter.notifyItemChanged(position);
                dialog.selectedAreaItem = dialog.areaAdapter.getItem(position);
                dialog.listener.onFilterChanged(dialog.selectedAreaItem, dialog.selectedClassifyItem, dialog.selectedTypeItem, dialog.selectedYearItem, dialog.selectedSortItem);
                dialog.listener.onFilterItemSelected("area", position);
                break;
            }
            case 3:
            {
                MediaFilterDialog dialog = this.owner;
                MediaFilterRvAdapter filterAdapter = dialog.yearAdapter;
                filterAdapter.selectedPosition = position;
                View selectedView = filterAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                filterAdapter.notifyItemChanged(position);
                dialog.selectedYearItem = dialog.yearAdapter.getItem(position);
                dialog.listener.onFilterChanged(dialog.selectedAreaItem, dialog.selectedClassifyItem, dialog.selectedTypeItem, dialog.selectedYearItem, dialog.selectedSortItem);
                dialog.listener.onFilterItemSelected("year", position);
                break;
            }
            // Any index outside 0 to 3 lands here and drives the sort list with key "sort".
            default:
            {
                MediaFilterDialog dialog = this.owner;
                MediaFilterRvAdapter filterAdapter = dialog.sortAdapter;
                filterAdapter.selectedPosition = position;
                View selectedView = filterAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                filterAdapter.notifyItemChanged(position);
                dialog.selectedSortItem = dialog.sortAdapter.getItem(position);
                dialog.listener.onFilterChanged(dialog.selectedAreaItem, dialog.selectedClassifyItem, dialog.selectedTypeItem, dialog.selectedYearItem, dialog.selectedSortItem);
                dialog.listener.onFilterItemSelected("sort", position);
                break;
            }
        }
    }
}
