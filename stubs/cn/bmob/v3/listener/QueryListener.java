// Stand-in for the Bmob cloud SDK's QueryListener: receives the row fetched by its objectId (not the real library).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T object, BmobException e);
}
