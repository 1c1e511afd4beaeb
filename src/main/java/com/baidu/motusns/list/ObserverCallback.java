package com.baidu.motusns.list;

/**
 * Callback to notify an observer
 * @param <ObserverT> Generic observer type
 */
public interface ObserverCallback<ObserverT> {

    void invoke(ObserverT observer) throws Exception;

}
