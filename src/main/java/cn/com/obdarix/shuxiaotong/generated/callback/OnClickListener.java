package cn.com.obdarix.shuxiaotong.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Shares one listener across many views, each click carrying the fixed position given at
 * construction.
 */
public final class OnClickListener implements View.OnClickListener {
  final Listener mListener;

  final int mPosition;

  public interface Listener {
    void onItemClick(int position, View view);
  }

  public OnClickListener(Listener listener, int position) {
    this.mListener = listener;
    this.mPosition = position;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.mListener.onItemClick(mPosition, view);
    // Tracking runs only after the listener returns; if the listener throws, the click is not
    // tracked.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
