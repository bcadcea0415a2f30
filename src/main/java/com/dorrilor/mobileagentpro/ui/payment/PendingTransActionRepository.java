package com.dorrilor.mobileagentpro.ui.payment;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.ChipAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.ChipTransActionRequest;
import com.dorrilor.mobileagentpro.models.request.SaveMobileChipTransactionRequest;
import com.dorrilor.mobileagentpro.models.request.SwipeAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.SwipeTransActionRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveMobileChipTransactionResponse;
import com.dorrilor.mobileagentpro.models.response.StatusInfo;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a card-reader transaction to the payment service and, for a charge, records the payment on
 * the reservation or rental. A chip card goes through the EMV routes, a swipe through the swipe
 * routes; transaction type 1 charges the card, type 2 only authorises the amount (nothing is
 * recorded on the booking then). The reservation or rental id is the transaction reference.
 */
public class PendingTransActionRepository {

    /**
     * These values also arrive as the transaction-type intent extra of PendingTransActionActivity.
     */
    static final int TRANSACTION_CHARGE = 1;
    static final int TRANSACTION_AUTHORIZATION = 2;

    interface Listener {
        void onTransactionApproved(String authorizationCode, String transactionCode);

        void onTransactionFailed(String message);

        void onActivationCodeNotValid();
    }

    private final Context context;
    private final Listener listener;

    public PendingTransActionRepository(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** What one payment-service reply says: its status and, when approved, its codes. */
    private static final class GatewayReply {
        final StatusInfo status;
        final String authorizationCode;
        final String transactionCode;

        GatewayReply(StatusInfo status, String authorizationCode, String transactionCode) {
            this.status = status;
            this.authorizationCode = authorizationCode;
            this.transactionCode = transactionCode;
        }
    }

    private interface ReplyReader<T> {
        GatewayReply read(T body);
    }

    void process(final CardReaderData card, final int transactionType, final Reservation reservation,
                 final Rental rental, final String amount) {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(context);
        RestfulAPIs api = RetrofitService.getClientService(prefs.getServerName(), prefs.getClientID(),
                prefs.getActivationToken()).create(RestfulAPIs.class);
        // A rental wins over a reservation. One of them must be non-null, or this throws.
        final Integer reference = rental != null ? rental.getRentalID() : reservation.getReservationId();
        // For example, "Rental " followed by the RA number, sent as the payment's description.
        String payDetail = rental != null ? "Rental " + rental.getRANumber() : "Reservation " + reservation.getReservationNumber();
        String ip = ipAddress();
        String user = prefs.getMail();
        String password = prefs.getPassword();
        String clientId = prefs.getClientID();
        // Authorisation routes take the amount as a number and charge routes take the string as
        // received. A non-numeric amount throws NumberFormatException here.
        double value = Double.parseDouble(amount);

        // There are four routes: chip or swipe, each as an authorisation or a charge. Chip routes
        // send the whole raw data with the EMV block; swipe routes send the tracks and MagnePrint.
        // Authorisations send the reference as an Integer, charges as a string.
        if (card.isChip() && transactionType == TRANSACTION_AUTHORIZATION) {
            send(api.chipAuthorization(new ChipAuthorizationRequest(user, password, clientId, reference,
                            card.getRawHex(), card.getEncryptionType(), card.getEncryptedData(), card.getCardholderName(),
                            card.getKsn(), value, payDetail, ip)),
                    body -> new GatewayReply(body.getStatusInfo(), body.getAuthorizationCode(), body.getTransactionCode()),
                    card, transactionType, reservation, rental, amount);
        } else if (card.isChip()) {
            send(api.chipTransaction(new ChipTransActionRequest(card.getEncryptionType(), payDetail,
                            String.valueOf(reference), user, clientId, card.getCardholderName(), card.getKsn(), amount,
                            card.getRawHex(), card.getEncryptedData(), password)),
                    body -> new GatewayReply(body.getStatusInfo(), body.getAuthorizationCode(), body.getTransactionCode()),
                    card, transactionType, reservation, rental, amount);
        } else if (transactionType == TRANSACTION_AUTHORIZATION) {
            send(api.swipeAuthorization(new SwipeAuthorizationRequest(user, password, clientId, reference,
                            card.getDeviceSerial(), card.getKsn(), card.getMagnePrint(), card.getMagnePrintStatus(),
                            card.getTrack1(), card.getTrack2(), card.getTrack3(), card.getMaskedTrack1(),
                            card.getMaskedTrack2(), value, payDetail, ip)),
                    body -> new GatewayReply(body.getStatusInfo(), body.getAuthorizationCode(), body.getTransactionCode()),
                    card, transactionType, reservation, rental, amount);
        } else {
            send(api.swipeTransaction(new SwipeTransActionRequest(user, password, clientId, String.valueOf(reference),
                            card.getDeviceSerial(), card.getKsn(), card.getMagnePrint(), card.getMagnePrintStatus(),
                            card.getTrack1(), card.getTrack2(), card.getTrack3(), card.getMaskedTrack1(),
                            card.getMaskedTrack2(), amount, payDetail, ip)),
                    body -> new GatewayReply(body.getStatusInfo(), body.getAuthorizationCode(), body.getTransactionCode()),
                    card, transactionType, reservation, rental, amount);
        }
    }

    private <T> void send(Call<T> call, final ReplyReader<T> reader, final CardReaderData card, final int transactionType,
                          final Reservation reservation, final Rental rental, final String amount) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 401 goes only to the activation handler; the listener gets no failure call.
                if (response.code() == 401) {
                    listener.onActivationCodeNotValid();
                    return;
                }
                // An unsuccessful HTTP status or an empty body counts as a failure with the
                // generic message.
                GatewayReply reply = response.isSuccessful() && response.body() != null ? reader.read(response.body()) : null;
                if (reply == null || reply.status == null) {
                    listener.onTransactionFailed(context.getString(R.string.card_reader_payment_error));
                } else if (!"0".equals(reply.status.getStatusCode())) {
                    listener.onTransactionFailed(reply.status.getDescription());
                } else if (transactionType == TRANSACTION_CHARGE) {
                    // A charge is reported as approved only after it has been recorded on the
                    // booking.
                    save(card, reservation, rental, amount, reply);
                } else {
                    listener.onTransactionApproved(reply.authorizationCode, reply.transactionCode);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onTransactionFailed(context.getString(R.string.server_connection_error));
            }
        });
    }

    /** Records an approved charge on the booking it pays for. */
    private void save(CardReaderData card, Reservation reservation, Rental rental, String amount, final GatewayReply reply) {
        // Reached only once the payment service has approved the charge.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(context);
        RestfulAPIs api = RetrofitService.getClientService(prefs.getServerName(), prefs.getClientID(),
                prefs.getActivationToken()).create(RestfulAPIs.class);
        // The customer and location come from the rental when there is one, otherwise from the
        // reservation. Either way the booking must carry a location.
        SaveMobileChipTransactionRequest request = rental != null
                ? new SaveMobileChipTransactionRequest(amount, rental.getCustomerId(), rental.getLocation().getLocationId())
                : new SaveMobileChipTransactionRequest(amount, reservation.getCustomerId(), reservation.getLocation().getLocationId());
        // The id goes in AgreementID for a rental and in ReservationID for a reservation.
        if (rental != null) {
            request.setAgreementID(rental.getRentalID());
        } else {
            request.setReservationID(reservation.getReservationId());
        }
        // For example, "Card reader, chip ****1111, authorization A1, transaction T9".
        request.setPayDetail((card.isChip() ? "Card reader, chip" : "Card reader, swipe") + " ****" + card.getLastFour()
                + ", authorization " + reply.authorizationCode + ", transaction " + reply.transactionCode);
        request.setAdminID(prefs.getMail());
        api.saveMobileChipTransaction(request).enqueue(new Callback<SaveMobileChipTransactionResponse>() {
            @Override
            public void onResponse(Call<SaveMobileChipTransactionResponse> call, Response<SaveMobileChipTransactionResponse> response) {
                if (response.code() == 401) {
                    listener.onActivationCodeNotValid();
                } else if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getState())
                        && "Succeeded".equals(response.body().getDescription())) {
                    listener.onTransactionApproved(reply.authorizationCode, reply.transactionCode);
                } else {
                    listener.onTransactionFailed(response.body() != null && response.body().getDescription() != null
                            ? response.body().getDescription() : context.getString(R.string.card_reader_payment_error));
                }
            }

            @Override
            public void onFailure(Call<SaveMobileChipTransactionResponse> call, Throwable t) {
                listener.onTransactionFailed(context.getString(R.string.server_connection_error));
            }
        });
    }

    /** The phone's Wi-Fi address, "0.0.0.0" when it is not on Wi-Fi. */
    private String ipAddress() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? "0.0.0.0" : Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }
}
