/*
 * Shows one pinyin syllable from a Text in the item_pinyin layout and shows an icon only for
 * learned entries. It also sets the text view's width to fit the string in the pinyin font.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;
import cn.com.obdarix.shuxiaotong.patriarchcenter.R;
import cn.com.obdarix.shuxiaotong.support.utils.UnitConvertUtil;

public class PinyinItemView extends FrameLayout {

    private View contentView;

    private TextView textView;

    private ImageView iconView;

    private Text data;


    public PinyinItemView(Context context) {
        super(context);
        init(context);
    }


    public PinyinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PinyinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // With a non-null root, inflate attaches the layout's views to this FrameLayout and
        // returns it, so contentView is this view.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_pinyin, this);
        textView = contentView.findViewById(R.id.text);
        iconView = contentView.findViewById(R.id.icon);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setData(Text data) {
        this.data = data;
        // The typeface is set before measureText below, so the measured width uses the pinyin
        // font. It is loaded from assets on every call, and data must not be null.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "res/Font/FZKT_SXT_PINYIN.ttf"));
        textView.setText(data.getText());
        if (!data.isLearned()) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
        }
        float textWidth = textView.getPaint().measureText(data.getText());
        // The width is the measured text width, truncated, plus 10dp. Example: 57.6px of text at
        // 3x density gives 57 + 30 = 87px.
        textView.getLayoutParams().width = (int) textWidth + UnitConvertUtil.dp2px(getContext(), 10.0F);
    }
}
