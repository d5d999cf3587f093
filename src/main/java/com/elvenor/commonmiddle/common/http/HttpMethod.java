package com.elvenor.commonmiddle.common.http;

/**
 * - HttpMethod - Http操作方法
 */

public enum HttpMethod {
    /**
     * 获取
     */
    GET,
    /**
     * 仅仅获取http报文的头
     */
    HEAD,
    /**
     * 提交
     */
    POST,
    /**
     * 一般用于修改作用
     */
    PUT,
    /**
     * 删除操作
     */
    DELETE,
    /**
     * 要求在与代理服务器通信时建立隧道，主要使用 SSL（Secure Sockets Layer 安全套接层）和 TLS（Transport Layer Security
     * 传输层安全）协议把通信内容加密发送
     */
    CONNECT,
    /**
     * 用来获取允许访问的方法
     */
    OPTIONS,
    /**
     * 检测web的交互状态
     */
    TRACE;
    
}
