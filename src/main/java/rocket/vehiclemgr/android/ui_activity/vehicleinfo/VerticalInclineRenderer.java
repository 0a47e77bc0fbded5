/*
 * Vertical incline gauge: layer 6, the value InclineMeterRenderer checks to pick the skin's
 * vertical incline section.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;

public class VerticalInclineRenderer extends InclineMeterRenderer {
	
	public VerticalInclineRenderer(Context context) {
		super(context);
	}

	@Override
	public int getLayer() {
		return 6;
	}
}
