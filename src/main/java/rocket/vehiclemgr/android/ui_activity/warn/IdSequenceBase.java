/*
 * Gives page classes one process-wide counter; allocateId returns 1, 2, 3 and so on, one value per
 * call.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public abstract class IdSequenceBase implements PageLifecycle {

    protected static int nextId = 1;

    protected static int allocateId()
    {
        return IdSequenceBase.nextId ++;
    }

}
