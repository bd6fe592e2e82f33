// Stand-in for the Bmob cloud SDK's UpdateListener: learns whether an update reached the row (not the real library).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
