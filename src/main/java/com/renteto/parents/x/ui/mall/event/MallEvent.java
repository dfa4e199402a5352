package com.renteto.parents.x.ui.mall.event;

/**
 * 商城界面RxBus事件
 */
/*
* 1.触发加载商城界面的消息
*/
public class MallEvent {
}
