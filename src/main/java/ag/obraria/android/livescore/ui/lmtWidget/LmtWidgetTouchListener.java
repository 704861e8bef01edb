/*
 * Sends each touch on the view it is set on to LmtWidgetView.gestureListener$lambda$0. The boolean
 * it returns tells Android whether the listener consumed the event; true keeps the view's own
 * onTouchEvent from running.
 */
package ag.obraria.android.livescore.ui.lmtWidget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards touch events to {@link LmtWidgetView}.
 */
public final class LmtWidgetTouchListener implements View.OnTouchListener {
   public LmtWidgetTouchListener() {
   }

   @Override
   public final boolean onTouch(final View view, final MotionEvent event) {
      return LmtWidgetView.gestureListener$lambda$0(view, event);
   }

   public LmtWidgetTouchListener(int i) {
   }
}
