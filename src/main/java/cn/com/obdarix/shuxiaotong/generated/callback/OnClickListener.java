package cn.com.obdarix.shuxiaotong.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Shares one listener across many views, each click carrying the fixed source id given at
 * construction.
 */
public final class OnClickListener implements View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public interface Listener {
    void onItemClick(int sourceId, View view);
  }

  public OnClickListener(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.mListener.onItemClick(mSourceId, view);
    // Tracking runs only after the listener returns; if the listener throws, the click is not
    // tracked.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
