/*
 * Bottom menu dialog offering five filter rows: type, classify, area, year and sort. The
 * constructor hides every row and gives each one a horizontal TvRecyclerView with its own adapter,
 * spacing decoration and a FilterItemClickListener tagged 0 to 4 in that order. The selected items
 * and the FilterCallback are held here for those listeners to read and write, and dismiss clears
 * the adapters and selections so the next show starts with nothing chosen. Tapping holderView
 * closes the menu.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.databinding.DialogMediaFilterMenuBinding;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.view.TvRecyclerView;

import click.DismissClickListener;

public class MediaFilterDialog extends BaseDialog {

    public DialogMediaFilterMenuBinding binding;

    /**
     * One chosen entry per row, with null meaning nothing chosen; all five go back to null on
     * dismiss.
     */
    public MediaFilterEntity.FilterItemEntity selectedAreaItem = null;
    public MediaFilterEntity.FilterItemEntity selectedClassifyItem = null;
    public MediaFilterEntity.FilterItemEntity selectedTypeItem = null;
    public MediaFilterEntity.FilterItemEntity selectedYearItem = null;
    public MediaFilterEntity.FilterItemEntity selectedSortItem = null;

    /**
     * Receives filter changes; onFilterChanged takes the rows in the order area, classify, type,
     * year, sort, which differs from the 0 to 4 listener tags.
     */
    public FilterCallback listener;

    /**
     * Kept as fields so dismiss can reset them; each is created in the constructor.
     */
    public MediaFilterRvAdapter typeAdapter;
    public MediaFilterRvAdapter classifyAdapter;
    public MediaFilterRvAdapter areaAdapter;
    public MediaFilterRvAdapter yearAdapter;
    public MediaFilterRvAdapter sortAdapter;

    public MediaFilterDialog(Context context, FilterCallback listener) {
        // binding is read right after the super call, so createView must already have assigned it
        // by then, or the following lines throw NullPointerException.
        super(context, R.style.dialog_bottom_menu);

        this.listener = listener;

        binding.holderView.setOnClickListener(new DismissClickListener(this));

        // All rows start hidden, and nothing in this class makes them visible again.
        binding.layoutType.setVisibility(View.GONE);
        binding.layoutClassify.setVisibility(View.GONE);
        binding.layoutArea.setVisibility(View.GONE);

        binding.layoutYear.setVisibility(View.GONE);
        binding.layoutSort.setVisibility(View.GONE);

        /* 类型 */
        binding.typeRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Every row gets the same setup: a horizontal TV layout manager, 50 dp start and end
        // offsets in pixels, a fresh adapter and a click listener whose tag tells the rows apart.
        // Only the decoration class differs between rows.
        TvRecyclerView typeRv = binding.typeRv;
        // dp2px scales by the display density, so 50 dp becomes 100 px at density 2.
        typeRv.offsetStart = SizeUtils.dp2px(50.0F);
        typeRv.offsetEnd = SizeUtils.dp2px(50.0F);
        binding.typeRv.setAdapter(this.typeAdapter = new MediaFilterRvAdapter());
        binding.typeRv.addItemDecoration(new GridSpaceDecoration(this));
        // Tag 0 is the type row; classify, area, year and sort follow with tags 1 to 4.
        typeAdapter.setOnItemClickListener(new FilterItemClickListener(this, 0));

        /* 分类 */
        binding.classifyRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        TvRecyclerView classifyRv = binding.classifyRv;
        classifyRv.offsetStart = SizeUtils.dp2px(50.0F);
        classifyRv.offsetEnd = SizeUtils.dp2px(50.0F);
        binding.classifyRv.setAdapter(this.classifyAdapter = new MediaFilterRvAdapter());
        binding.classifyRv.addItemDecoration(new ListSpaceDecoration(this));
        classifyAdapter.setOnItemClickListener(new FilterItemClickListener(this, 1));

        /* 地区 */
        binding.areaRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        TvRecyclerView areaRv = binding.areaRv;
        areaRv.offsetStart = SizeUtils.dp2px(50.0F);
        areaRv.offsetEnd = SizeUtils.dp2px(50.0F);
        binding.areaRv.setAdapter(this.areaAdapter = new MediaFilterRvAdapter());
        binding.areaRv.addItemDecoration(new BannerSpaceDecoration(this));
        areaAdapter.setOnItemClickListener(new FilterItemClickListener(this, 2));

        /* 年份 */
        binding.yearRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        TvRecyclerView yearRv = binding.yearRv;
        yearRv.offsetStart = SizeUtils.dp2px(50.0F);
        yearRv.offsetEnd = SizeUtils.dp2px(50.0F);
        binding.yearRv.setAdapter(this.yearAdapter = new MediaFilterRvAdapter());
        binding.yearRv.addItemDecoration(new TagSpaceDecoration(this));
        yearAdapter.setOnItemClickListener(new FilterItemClickListener(this, 3));

        /* 排序 */
        binding.sortRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        TvRecyclerView sortRv = binding.sortRv;
        sortRv.offsetStart = SizeUtils.dp2px(50.0F);
        sortRv.offsetEnd = SizeUtils.dp2px(50.0F);
        binding.sortRv.setAdapter(this.sortAdapter = new MediaFilterRvAdapter());
        binding.sortRv.addItemDecoration(new SortSpaceDecoration(this));
        sortAdapter.setOnItemClickListener(new FilterItemClickListener(this, 4));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_media_filter_menu, null, false);
        // Each required child is checked in turn, and id is updated before each lookup so it
        // always names the view being checked.
        int id = R.id.area_rv;
        TvRecyclerView areaRv = ViewBindings.findChildViewById(view, R.id.area_rv);
        if (areaRv != null) {
            id = R.id.classify_rv;
            TvRecyclerView classifyRv = ViewBindings.findChildViewById(view, R.id.classify_rv);
            if (classifyRv != null) {
                id = R.id.holder_view;
                LinearLayout holderView = ViewBindings.findChildViewById(view, R.id.holder_view);
                if (holderView != null) {
                    id = R.id.layout_area;
                    LinearLayout layoutArea = ViewBindings.findChildViewById(view, R.id.layout_area);
                    if (layoutArea != null) {
                        id = R.id.layout_classify;
                        LinearLayout layoutClassify = ViewBindings.findChildViewById(view, R.id.layout_classify);
                        if (layoutClassify != null) {
                            id = R.id.layout_sort;
                            LinearLayout layoutSort = ViewBindings.findChildViewById(view, R.id.layout_sort);
                            if (layoutSort != null) {
                                id = R.id.layout_type;
                                LinearLayout layoutType = ViewBindings.findChildViewById(view, R.id.layout_type);
                                if (layoutType != null) {
                                    id = R.id.layout_year;
                                    LinearLayout layoutYear = ViewBindings.findChildViewById(view, R.id.layout_year);
                                    if (layoutYear != null) {
                                        id = R.id.sort_rv;
                                        TvRecyclerView sortRv = ViewBindings.findChildViewById(view, R.id.sort_rv);
                                        if (sortRv != null) {
                                            id = R.id.type_rv;
                                            TvRecyclerView typeRv = ViewBindings.findChildViewById(view, R.id.type_rv);
                                            if (typeRv != null) {
                                                id = R.id.year_rv;
                                                TvRecyclerView yearRv = ViewBindings.findChildViewById(view, R.id.year_rv);
                                                if (yearRv != null) {
                                                    // The inflated root is cast to LinearLayout, so a
                                                    // layout with another root type throws
                                                    // ClassCastException here.
                                                    LinearLayout root = (LinearLayout) view;
                                                    binding = new DialogMediaFilterMenuBinding(root, areaRv, classifyRv, holderView,
                                                            layoutArea, layoutClassify, layoutSort, layoutType, layoutYear, sortRv,
                                                            typeRv, yearRv);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last checked view: when type_rv is missing, the message names type_rv even
        // though sort_rv and the others were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * super.dismiss runs first, then every adapter and selection is reset, so a later show starts
     * with no row selected.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        typeAdapter.reset();
        classifyAdapter.reset();
        areaAdapter.reset();
        yearAdapter.reset();
        sortAdapter.reset();

        selectedSortItem = null;
        selectedYearItem = null;
        selectedTypeItem = null;
        selectedClassifyItem = null;
        selectedAreaItem = null;
    }

    /**
     * Implemented by the owner of the dialog. onFilterChanged receives the current choice for
     * every row; onFilterItemSelected reports a row label and the clicked position.
     */
    public interface FilterCallback {

        void onFilterChanged(MediaFilterEntity.FilterItemEntity area, MediaFilterEntity.FilterItemEntity classify,
                             MediaFilterEntity.FilterItemEntity type, MediaFilterEntity.FilterItemEntity year,
                             MediaFilterEntity.FilterItemEntity sort);

        void onFilterItemSelected(String row, int position);
    }
}
