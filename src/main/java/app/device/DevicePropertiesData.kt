/*
 * Holds the device and app properties sent in one serializable report. Every field is a nullable
 * var that defaults to null, so callers can build an empty instance and fill in only what they
 * know. With kotlinx.serialization, fields left at their default are left out of the encoded
 * output unless the Json configuration sets encodeDefaults. Because this is a data class, equals,
 * hashCode and copy cover all twenty-nine fields. Changing any field changes hashCode, so an
 * instance should not be changed while it is a key in a hash-based collection.
 */
package app.device

import kotlinx.serialization.Serializable

/**
 * 类描述：上报设备信息属性<br>
 */
@Serializable
data class DevicePropertiesData(
    /**
     * 应用启动次数
     */
    var appUsedCount : Long? = null,

    /**
     * 安卓系统版本
     */
    var osVersion : String? = null,

    /**
     * 应用版本
     */
    var appVersion : String? = null,

    /**
     * 资源包版本
     */
    var dataVersion : String? = null,

    var appVersionDisplay : String? = null,

    /**
     * 厂商
     */
    var manufacturer : String? = null,

    /**
     * 机器型号
     */
    var model : String? = null,

    /**
     * 设备号
     */
    var deviceId : String? = null,

    /**
     * 产品号
     */
    var product : String? = null,

    /**
     * 公网IP
     */
    var publicIp : String? = null,

    /**
     * 有线MAC地址
     */
    var wiredMac : String? = null,

    /**
     * 无线MAC地址
     */
    var wifiMac : String? = null,

    /**
     * 通道
     */
    var channelName : String? = null,

    /**
     * 语言
     */
    var defaultLang : String? = null,

    /**
     * 地区
     */
    var defaultCountry : String? = null,

    /**
     * 序列号
     */
    var serialNo : String? = null,

    /**
     * 芯片型号
     */
    var chipModel : String? = null,

    /**
     * 别名
     */
    var deviceName : String? = null,

    /**
     * device 设备名
     */
    var device : String? = null,

    /**
     * OEM
     */
    var oemName : String? = null,

    /**
     * 品牌
     */
    var brand : String? = null,

    /**
     * 工作模式
     */
    var workMode : String? = null,

    /**
     * 首次启动时间
     */
    var firstBoot : Long? = null,

    /**
     * 启动次数
     */
    var bootCount : Long? = null,

    /**
     * 注册地区
     */
    var region : String? = null,

    /**
     * build 指纹
     */
    var fingerPrint : String? = null,

    /**
     * 屏幕宽（DP）
     */
    var screenWidthDp : Int? = null,

    /**
     * 屏幕高（DP）
     */
    var screenHeightDp : Int? = null,

    var display : String? = null,
) {
    /**
     * The serialization plugin adds serializer() to this companion, so
     * DevicePropertiesData.serializer() can be passed to encode and decode calls.
     */
    companion object {
    }
}
