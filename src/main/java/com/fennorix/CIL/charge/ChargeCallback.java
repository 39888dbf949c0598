package com.fennorix.CIL.charge;

/**
 * Receives the outcome of a charge request; the meaning of the type and result codes is set by the
 * implementer.
 */
public interface ChargeCallback {
	
	/**
	 * 充值响应回调
	 * @param type		充值类型
	 * @param result	支付结果
	 * @param order		订单号
	 */
	void receiveChargeResult(int type, int result, Object order);
	
}
