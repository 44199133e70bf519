package evbevik.util;

import java.util.List;

/**
 * 列表构建器工具类
 * 
 * 提供流式API来构建和操作List集合，支持链式调用添加元素。
 * 该类作为List的包装器，简化了列表的创建和初始化过程。
 * 非线程安全，不适合在多线程环境中使用。
 * 
 */
public class ListBuilder<T> {
    /**
     * 底层使用的List集合实例
     */
    private List<T> items;

    /**
     * 构造函数
     * 
     * 创建一个新的列表构建器实例，用于构建List集合。
     * 可以指定要使用的底层List实现类型。
     * 
     * @param items 要使用的List实例
     */
    public ListBuilder(List<T> items) {
        // The given list is kept, not copied, so adds show up in the caller's list and getItems
        // returns that same instance.
        this.items = items;
    }

    /**
     * 向列表中添加元素
     * 
     * 将指定的元素添加到列表的末尾，并返回当前ListBuilder实例以支持链式调用。
     * 
     * @param item 要添加到列表中的元素
     * @return 当前ListBuilder实例，用于链式调用
     */
    public ListBuilder<T> add(T item) {
        items.add(item);
        return this;
    }

    /**
     * 获取构建好的列表
     * 
     * 返回当前构建好的List集合实例，可用于进一步操作。
     * 
     * @return 构建好的List集合
     */
    public List<T> getItems() {
        return items;
    }
}
