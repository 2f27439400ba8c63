/*
 * Rebuilds all its children on every setData call. Old rows are removed, each non-null item adds a
 * text, image or file row, and a thin divider goes before every row except the first. Text rows
 * put a fixed-width name beside a right-aligned value. Image and file rows start from createBlock,
 * a title above the content. Image rows load thumbnails with Glide into a horizontal strip that
 * opens the big-image viewer on click, and file rows list the group's attachments through
 * ProcessInfoFileAdapter. Sizes go through dp().
 */
package com.renteto.hs.laowu.wigget.detailcardview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter.ProcessInfoFileAdapter;
import com.renteto.hs.laowu.utils.BrowseImageUtils;

import java.util.List;

/**
 * 详情卡片：一行一项，文字行为 名称 + 值，图片行显示缩略图（点击看大图），附件行显示附件列表（点击打开）
 */
public class DetailCardView extends LinearLayout {

    public DetailCardView(Context context) {
        this(context, null);
    }

    public DetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setData(DetailCardBean bean) {
        // Clearing first means a second call replaces rows instead of appending, and null or empty
        // data leaves the card blank.
        removeAllViews();
        if (bean == null || ListUtils.isEmpty(bean.dataList)) {
            return;
        }
        for (int i = 0; i < bean.dataList.size(); i++) {
            DetailCardItemBean item = bean.dataList.get(i);
            if (item == null) {
                continue;
            }
            // Testing the child count rather than i keeps dividers right when leading items are
            // null, so the first drawn row never gets one.
            if (getChildCount() > 0) {
                addLine();
            }
            if (item.type == DetailCardItemBean.TYPE_IMAGE) {
                addImageRow(item);
            } else if (item.type == DetailCardItemBean.TYPE_FILE) {
                addFileRow(item);
            } else {
                // Any other type, including an unset 0, falls back to a text row.
                addTextRow(item);
            }
        }
    }

    private void addTextRow(DetailCardItemBean item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(15), dp(12), dp(15), dp(12));

        TextView nameTV = createText(StringUtils.nullToEmpty(item.name), R.color.textgray);
        // The name column is fixed at 100 dp. The value below takes the remaining width through
        // weight 1 and a width of 0.
        row.addView(nameTV, new LayoutParams(dp(100), LayoutParams.WRAP_CONTENT));

        TextView valueTV = createText(StringUtils.nullToBar(item.value), R.color.textColor);
        valueTV.setGravity(Gravity.END);
        row.addView(valueTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImageRow(DetailCardItemBean item) {
        LinearLayout row = createBlock(item.name);
        final List<String> urls = item.imageList;
        // A null or empty image list shows a dash under the title instead of an empty strip.
        if (ListUtils.isEmpty(urls)) {
            row.addView(createText("-", R.color.textColor));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            LinearLayout images = new LinearLayout(getContext());
            images.setOrientation(HORIZONTAL);
            for (int i = 0; i < urls.size(); i++) {
                // Declared final in each iteration so the anonymous listener can capture it, and
                // each thumbnail opens its own URL.
                final String url = urls.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(getResources().getColor(R.color.main_bg));
                LayoutParams lp = new LayoutParams(dp(70), dp(70));
                lp.rightMargin = dp(10);
                images.addView(imageView, lp);
                // With an Activity Context, Glide ties the load to that Activity's lifecycle.
                Glide.with(getContext()).load(StringUtils.nullToEmpty(url)).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrowseImageUtils.lookBigImg(getContext(), StringUtils.nullToEmpty(url));
                    }
                });
            }
            scrollView.addView(images);
            row.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addFileRow(DetailCardItemBean item) {
        LinearLayout row = createBlock(item.name);
        if (item.fileGroup == null || ListUtils.isEmpty(item.fileGroup.attachList)) {
            row.addView(createText("-", R.color.textColor));
        } else {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With nested scrolling off, the inner list does not take scroll gestures from an
            // outer scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new ProcessInfoFileAdapter(getContext(), item.fileGroup.attachList));
            row.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 标题在上、内容在下的一块
     */
    private LinearLayout createBlock(String name) {
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(VERTICAL);
        block.setPadding(dp(15), dp(12), dp(15), dp(12));
        TextView nameTV = createText(StringUtils.nullToEmpty(name), R.color.textgray);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(8);
        block.addView(nameTV, lp);
        return block;
    }

    private TextView createText(String text, int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(colorRes));
        return textView;
    }

    private void addLine() {
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.line));
        // The height of 1 is in raw pixels, not dp, so the divider is one physical pixel at every
        // density. It starts 15 dp in, in line with the row padding.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = dp(15);
        addView(line, lp);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 15 dp at density 2.75
        // is 41.25, and adding 0.5 gives 41.75, which truncates to 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
