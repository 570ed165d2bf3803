/*
 * Callback for reject, approve and pay-now actions on one order.
 */
package com.lanrilio.climateforce.interfaces;

import com.lanrilio.climateforce.model.Order;

public interface OrderActions {
    void onReject(Order order);

    void onApprove(Order order);

    void onPayNow(Order order);
}
