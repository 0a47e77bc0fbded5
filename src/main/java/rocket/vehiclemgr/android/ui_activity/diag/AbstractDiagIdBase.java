/*
 * Hands out ids from one static counter shared by all subclasses: nextId returns 1, then 2, and so
 * on.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

/**
 * 诊断编号基类
 */
public abstract class AbstractDiagIdBase implements PageLifecycle {

    /**
     * 编号计数器
     */
    protected static int idCounter = 1;

    protected static int nextId() {
        return idCounter++;
    }

}
