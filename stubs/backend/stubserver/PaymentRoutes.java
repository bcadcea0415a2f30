/*
 * STAND-IN (part of the backend replacement, see StubServer): payments on reservations and rentals: cash, a
 * stored card (a charge, or an authorisation when IsPayment is false, which leaves the balance as it is), a chip
 * payment the card reader made, and 3-D Secure: a pending transaction, the page the app's WebView opens
 * (api/Quote/ThreeDSecure?transactionId=) whose buttons lead to api/Quote/ThreeDSecureComplete?transactionId=&outcome=
 * approve|decline, and the status the app reads back. Tables: payments (Kind Charge or Auth), transactions.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;

import static stubserver.Api.fail;
import static stubserver.Api.id;
import static stubserver.Api.integer;
import static stubserver.Api.number;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class PaymentRoutes {
    static final String THREE_D_SECURE = "api/Quote/ThreeDSecure";

    private PaymentRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        Api.resolveDates(store, "payments", "Date");

        secured(s, "POST", "api/Rental/MobileAgentAddCashPayment", req -> {
            JsonObject b = Api.body(req);
            Object target = target(store, id(b, "RentalId"), id(b, "ReservationId"));
            if (target instanceof String) return fail((String) target);
            if (number(b, "Amount") <= 0) return fail("The amount must be more than zero.");
            record(store, (JsonObject) target, number(b, "Amount"), "Cash", "Charge", null, str(b, "AdminId"));
            return ok();
        });

        secured(s, "POST", "api/Reservation/ProcessReservationsPayment", req -> card(store, Api.body(req), null, id(Api.body(req), "ReservationId")));
        secured(s, "POST", "api/Rental/ProcessRentalPayment", req -> card(store, Api.body(req), id(Api.body(req), "RentalId"), null));

        // The card reader's chip payment, recorded once the reader's payment service approved it.
        secured(s, "POST", "api/Quote/SaveMobileChipTransaction", req -> {
            JsonObject b = Api.body(req);
            Object target = target(store, id(b, "AgreementID"), id(b, "ReservationID"));
            if (target instanceof String) return fail((String) target);
            if (number(b, "Amount") <= 0) return fail("The amount must be more than zero.");
            JsonObject payment = record(store, (JsonObject) target, number(b, "Amount"), "Chip", "Charge", null, str(b, "AdminID"));
            payment.addProperty("PayDetail", str(b, "PayDetail"));
            return ok();
        });

        // A card payment waiting for the card holder's 3-D Secure check.
        secured(s, "POST", "api/Quote/SavePendingTransaction", req -> {
            JsonObject b = Api.body(req);
            Object target = target(store, id(b, "AgreementId"), id(b, "ReservationId"));
            if (target instanceof String) return fail((String) target);
            JsonObject card = Api.row(store, "creditCards", "CustomerCreditCardId", integer(b, "CustomerCreditCardId"));
            String invalid = number(b, "Amount") <= 0 ? "The amount must be more than zero." : cardProblem(store, card, (JsonObject) target, str(b, "Cvv"));
            if (invalid != null) return fail(invalid);
            JsonObject t = store.insert("transactions", "TransactionId", obj("RentalId", integer((JsonObject) target, "RentalID"),
                    "ReservationId", integer((JsonObject) target, "ReservationId"), "CustomerCreditCardId", integer(card, "CustomerCreditCardId"),
                    "Amount", Api.round(number(b, "Amount")), "TransactionType", integer(b, "TransactionType"), "Status", "Pending",
                    "AdminId", str(b, "AdminId"), "Date", Api.now()));
            return ok("SavePendingTransactionResult", obj("TransactionId", integer(t, "TransactionId")));
        });

        s.route("GET", THREE_D_SECURE, req -> {
            JsonObject t = Api.row(store, "transactions", "TransactionId", Api.id(req.query.get("transactionId")));
            if (t == null) return page(404, "Transaction not found", "There is no pending payment with this number.");
            JsonObject card = Api.row(store, "creditCards", "CustomerCreditCardId", integer(t, "CustomerCreditCardId"));
            String done = THREE_D_SECURE + "Complete?transactionId=" + integer(t, "TransactionId") + "&outcome=";
            return page(200, "3-D Secure", "Payment of " + Api.money(number(t, "Amount")) + " with card "
                    + str(Views.creditCard(store, card), "CustomerCreditCardNumber") + ". Status: " + str(t, "Status") + "."
                    + ("Pending".equals(str(t, "Status")) ? "<p><a id=\"approve\" href=\"/" + done + "approve\">Authenticate</a> "
                    + "<a id=\"decline\" href=\"/" + done + "decline\">Cancel</a></p>" : ""));
        });

        s.route("GET", THREE_D_SECURE + "Complete", req -> {
            JsonObject t = Api.row(store, "transactions", "TransactionId", Api.id(req.query.get("transactionId")));
            if (t == null) return page(404, "Transaction not found", "There is no pending payment with this number.");
            if ("Pending".equals(str(t, "Status"))) {
                boolean approved = "approve".equals(req.query.get("outcome"));
                t.addProperty("Status", approved ? "Completed" : "Declined");
                if (approved) {
                    JsonObject target = t.get("RentalId").isJsonNull() ? Api.row(store, "reservations", "ReservationId", integer(t, "ReservationId"))
                            : Api.row(store, "rentals", "RentalID", integer(t, "RentalId"));
                    record(store, target, number(t, "Amount"), "Card (3-D Secure)", "Charge", integer(t, "CustomerCreditCardId"), str(t, "AdminId"));
                }
            }
            return page(200, "3-D Secure", "Payment " + str(t, "Status").toLowerCase() + ". You can go back to the app.");
        });

        secured(s, "POST", "api/Quote/CheckTransactionStatus", req -> {
            JsonObject t = Api.row(store, "transactions", "TransactionId", Api.id(req.query.get("transactionId")));
            return t == null ? fail("Transaction not found") : ok("Result", "Completed".equals(str(t, "Status")));
        });
    }

    /** A stored-card charge or authorisation on a reservation or a rental. */
    private static Object card(Store store, JsonObject b, Integer rentalId, Integer reservationId) {
        Object target = target(store, rentalId, reservationId);
        if (target instanceof String) return fail((String) target);
        JsonObject card = Api.row(store, "creditCards", "CustomerCreditCardId", integer(b, "CustomerCreditCardId"));
        String invalid = number(b, "Amount") <= 0 ? "The amount must be more than zero." : cardProblem(store, card, (JsonObject) target, str(b, "Cvv"));
        if (invalid != null) return fail(invalid);
        JsonObject method = Api.row(store, "payMethods", "PayMethodId", integer(card, "PayMethodId"));
        record(store, (JsonObject) target, number(b, "Amount"), str(method, "PayMethod"), Api.bool(b, "IsPayment") ? "Charge" : "Auth",
                integer(card, "CustomerCreditCardId"), str(b, "AdminId"));
        return ok();
    }

    /** The rental (preferred) or reservation paid for, or an error text. */
    private static Object target(Store store, Integer rentalId, Integer reservationId) {
        JsonObject target = rentalId != null ? Api.row(store, "rentals", "RentalID", rentalId)
                : Api.row(store, "reservations", "ReservationId", reservationId);
        if (target == null) return rentalId != null ? "Rental not found" : "Reservation not found";
        return "Cancelled".equals(str(target, "Status")) ? "A cancelled booking can't take payments." : target;
    }

    /** An error text when the card is unknown, not the renter's, expired, or the CVV is malformed; else null. */
    private static String cardProblem(Store store, JsonObject card, JsonObject target, String cvv) {
        if (card == null || !Store.same(integer(card, "CustomerId"), integer(target, "CustomerId"))) return "The card is not on the renter's file.";
        if (YearMonth.of(integer(card, "ExpiryYear", 0), integer(card, "ExpiryMonth", 1)).isBefore(YearMonth.now())) {
            return "The card has expired.";
        }
        boolean amex = "Amex".equalsIgnoreCase(str(Api.row(store, "payMethods", "PayMethodId", integer(card, "PayMethodId")), "PayMethod"));
        return Api.blank(cvv) || cvv.trim().matches(amex ? "\\d{4}" : "\\d{3}") ? null : "The CVV is not valid.";
    }

    private static JsonObject record(Store store, JsonObject target, double amount, String method, String kind, Integer cardId, String adminId) {
        boolean rental = target.has("RentalID");
        return store.insert("payments", "PaymentId", obj("RentalId", rental ? integer(target, "RentalID") : null,
                "ReservationId", rental ? null : integer(target, "ReservationId"), "Amount", Api.round(amount), "Method", method,
                "Kind", kind, "CustomerCreditCardId", cardId, "AdminId", adminId, "Date", Api.now()));
    }

    private static StubServer.Reply page(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><div>" + body + "</div></body></html>";
        return new StubServer.Reply(status, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
