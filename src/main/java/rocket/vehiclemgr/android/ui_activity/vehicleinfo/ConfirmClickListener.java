/*
 * Confirm click handler for the meter detail screen. It runs the item controller's validation and
 * shows any returned message as a long toast. Otherwise it packs the edited meter info and five
 * display flags into a result Intent and closes the activity.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ConfirmClickListener implements View.OnClickListener {
    final VMActivityVIMeterDetail activity;

    ConfirmClickListener(VMActivityVIMeterDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A non-null return is the message to show; null means every check passed.
        String failureInfo = activity.itemController.validate();
        if (failureInfo != null) { // 至少有一项校验失败
            CommonUtil.showToast(failureInfo, Toast.LENGTH_LONG);
        } else { // 校验都成功
            Intent intent = new Intent(); // 新建一个空的Intent对象用来封装返回参数
            intent.putExtra("RetParamMeterInfo", activity.meterInfo);
            intent.putExtra("RetParamGraphicType", activity.graphicType);
            intent.putExtra("RetParamShowMinValue", activity.showMinValue);
            intent.putExtra("RetParamShowMaxValue", activity.showMaxValue);
            intent.putExtra("RetParamShowAvgValue", activity.showAvgValue);
            intent.putExtra("RetParamShowTitle", activity.showTitle);
            intent.putExtra("RetParamShowUnit", activity.showUnit);
            // setResult must come before finish so that the result reaches the activity that
            // started this one.
            activity.setResult(Activity.RESULT_OK, intent);
            // 关闭需要返回结果的Activity
            activity.finish();
        }
    }
}
