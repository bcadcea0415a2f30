/*
 * Request body holding a reservation id, a vehicle id, an assigned-vehicle id and an admin id.
 * Gson maps each field to the PascalCase key in its @SerializedName, for example reservationId to
 * ReservationId.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignVehicleToReservationRequest {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("VehicleAssignedId")
    @Expose
    private String vehicleAssignedId;
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    /**
     * The ids are boxed Integers, so null is accepted, and a default Gson then leaves that key out
     * of the body.
     */
    public AssignVehicleToReservationRequest(Integer reservationId, Integer vehicleId, String vehicleAssignedId,
                                             String adminId) {
        super();
        this.reservationId = reservationId;
        this.vehicleId = vehicleId;
        this.vehicleAssignedId = vehicleAssignedId;
        this.adminId = adminId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleAssignedId() {
        return vehicleAssignedId;
    }

    public void setVehicleAssignedId(String vehicleAssignedId) {
        this.vehicleAssignedId = vehicleAssignedId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

}
