/*
 * Collapsible service panel that swaps between a collapsed and an expanded layout inflated into
 * this frame. It starts collapsed; a click on the frame calls toggleState, which clears the
 * children and inflates the other layout. The expanded layout adds a collapse button, feedback and
 * common-questions entries that open web pages through PathKt.navigateToBrowser, and a root entry
 * that shows WeChatAccountFragment. Each click handler reports the click to the Sensors Data
 * tracking helper after acting.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.obdarix.shuxiaotong.patriarchcenter.R;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.WeChatAccountFragment;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ServiceLayout extends FrameLayout {

    private Context context;


    public ServiceLayout(Context context) {
        super(context);
        // Stored before init because showCollapsed and showExpanded inflate using this field.
        this.context = context;
        init(context);
    }


    public ServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }


    public ServiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private View collapsedView;

    private View expandedView;

    /**
     * toggleState assigns state only these two values, and the panel starts collapsed.
     */
    private final int expandedState = 1;

    private final int collapsedState = 2;

    private int state = collapsedState;


    private void toggleState() {
        switch (state) {
            case expandedState:
                state = collapsedState;
                // The children are removed first so only one layout is attached at a time.
                // removeAllViewsInLayout does not request a layout itself, but the addView inside
                // inflate does.
                removeAllViewsInLayout();
                showCollapsed();
                break;
            case collapsedState:
                state = expandedState;
                removeAllViewsInLayout();
                showExpanded();
                break;
            default:
                state = collapsedState;
                break;
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    private void init(Context context) {
        showCollapsed();
        // The frame's own listener handles clicks that no child consumes, in both states.
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                toggleState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void showCollapsed() {
        // Inflating with this frame as root attaches the views and returns the frame, so
        // collapsedView is this layout itself.
        collapsedView = LayoutInflater.from(context).inflate(R.layout.service_collapsed_layout, this);
    }


    private void showExpanded() {
        // expandedView is this frame too, so the findViewById calls below search the newly
        // inflated children.
        expandedView = LayoutInflater.from(context).inflate(R.layout.service_expanded_layout, this);
        expandedView.findViewById(R.id.btn_collapse).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                toggleState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expandedView.findViewById(R.id.provide_feedback_ll).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Opens the feedback page titled from the provide_feedback string. The remaining
                // arguments are passed as fixed values.
                PathKt.navigateToBrowser(
                        "http://k12.parents.example/feedback_app",
                        getContext().getResources().getString(R.string.provide_feedback),
                        false,
                        true,
                        null
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expandedView.findViewById(R.id.common_questions_ll).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The same call for the common-questions page, with a literal title.
                PathKt.navigateToBrowser(
                        "http://k12.parents.example/help",
                        "常见问题",
                        false,
                        true,
                        null
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expandedView.findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The constructor's context must be a FragmentActivity; any other context makes
                // this cast throw ClassCastException.
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                // The fragment is shown through the support fragment manager under a fixed tag.
                WeChatAccountFragment.newInstance().show(manager, "wechataccountFragment");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
