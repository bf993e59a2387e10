/*
 * Plain data holder of nullable strings; every field defaults to empty, so omitted constructor
 * arguments start as empty rather than null.
 */
package com.jaltelio.common.model

data class ServiceProgressListDetail(
    /**
     * 申请类型
     */
    val type: String?  = "",
    val typeName: String?  = "",
    var status: String?  = "",
    var statusName: String?  = "",
    var expectTime: String?  = "",
    var productCode: String?  = "",
    var productModel: String?  = "",
    var productName: String?  = ""

)
