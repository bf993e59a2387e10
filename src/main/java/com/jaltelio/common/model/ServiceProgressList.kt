/*
 * Holds an order's identifiers, creation time, image and type, plus an optional nested detail
 * record.
 */
package com.jaltelio.common.model

data class ServiceProgressList(
    val orderId: String? = "",
    val orderNo: String? = "",
    var createTime: String? = "",  //订单时间
    var image: String? = "",  //商品图片
    var type: String? = "",  //订单状态/申请状态
    var detail: ServiceProgressListDetail? = null

)
