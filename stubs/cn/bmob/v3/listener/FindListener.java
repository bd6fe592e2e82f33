// Stand-in for the Bmob cloud SDK's FindListener: receives the rows a query found (not the real library).
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
