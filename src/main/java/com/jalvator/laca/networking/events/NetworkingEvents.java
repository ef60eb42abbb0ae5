/*
 * Gives each request outcome its own event class and a static trigger that posts it. A caller
 * picks a field such as bookSuccess and calls fire with the payload. The field's factory wraps the
 * payload in a new instance of the matching Event subclass and hands it to EventBus.post, which
 * delivers it on the main thread. Subscribers choose what to hear by the parameter class of their
 * @Subscribe method, so the subclass, not the payload type, decides who receives an event. All
 * constructors are package-private, which leaves the public fields as the entry point for code
 * outside this package.
 */
package com.jalvator.laca.networking.events;

import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airline;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.AppVersion;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.model.CompanyConfig;
import com.jalvator.laca.model.CompanyInfo;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.Directions;
import com.jalvator.laca.model.Driver;
import com.jalvator.laca.model.DriverGps;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.Profile;
import com.jalvator.laca.model.Rate;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.SystemPreferences;
import com.jalvator.laca.model.UiPreferences;
import com.jalvator.laca.model.VehicleType;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.networking.GetUpcomingReservations;
import com.jalvator.laca.networking.RateLookup;

import java.util.ArrayList;

/**
 * The events that requests fire: each field posts its own event class (named after the
 * subscribers, whatever the field's spelling) with the payload given to fire() as its content.
 */
public class NetworkingEvents {
    /**
     * Base of every event here. Generics are erased at run time, so greenrobot cannot tell
     * Event<String> from Event<Object>; that is why each outcome needs its own subclass. Because
     * the default bus also delivers to superclass subscribers, a subscriber that takes Event
     * itself receives all of them.
     */
    public static class Event<T> {
        /**
         * Set once, when the event is built; nothing here rejects null, so subscribers get
         * whatever was passed to fire.
         */
        public final T content;

        Event(T content) {
            this.content = content;
        }
    }

    /**
     * Lets a constructor reference such as BookFailure::new do the construction, since each
     * subclass constructor takes exactly the payload type T.
     */
    interface EventFactory<T> {
        Event<T> create(T content);
    }

    /**
     * Holds only its final factory, and fire keeps no state between calls; EventBus.post moves
     * delivery to the main thread whichever thread calls fire.
     */
    public static class Fire<T> {
        private final EventFactory<T> factory;

        Fire(EventFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * Builds a new event on every call, so firing twice delivers two separate events even with
         * the same payload.
         */
        public void fire(T content) {
            EventBus.post(factory.create(content));
        }
    }

    public static final Fire<CreditCard> addCreditCardSuccess = new Fire<>(AddCreditCardSuccess::new);
    /**
     * Object payloads, here and in the other Object-typed fields, give subscribers no type to
     * read; the event class alone reports the outcome.
     */
    public static final Fire<Object> addStoredAddressSuccess = new Fire<>(AddStoredAddressSuccess::new);
    public static final Fire<ArrayList<Airline>> airlinesSuccess = new Fire<>(AirlinesSuccess::new);
    public static final Fire<ArrayList<Airport>> airportSuccess = new Fire<>(AirportsSuccess::new);
    /**
     * apiFailure, networkFailure and driverFailure all carry a String, so only the event class
     * tells subscribers which kind of failure occurred.
     */
    public static final Fire<String> apiFailure = new Fire<>(ApiFailure::new);
    public static final Fire<Object> authFailure = new Fire<>(AuthFailure::new);
    public static final Fire<Object> authRefreshFailure = new Fire<>(AuthRefreshFailure::new);
    public static final Fire<AuthData> authSuccess = new Fire<>(AuthSuccess::new);
    public static final Fire<String> bookFailure = new Fire<>(BookFailure::new);
    public static final Fire<String> bookSuccess = new Fire<>(BookSuccess::new);
    /**
     * cancelReservationSuccess and reservationDetailsSuccess both carry one Reservation; a
     * subscriber tells a cancellation from a details load only by class.
     */
    public static final Fire<Reservation> cancelReservationSuccess = new Fire<>(CancelReservationSuccess::new);
    public static final Fire<String> changePasswordSuccess = new Fire<>(ChangePasswordSuccess::new);
    public static final Fire<AppVersion> checkAppVersionSuccess = new Fire<>(CheckAppVersionSuccess::new);
    public static final Fire<ArrayList<Company>> companiesByEmailSuccess = new Fire<>(CompaniesByEmailSuccess::new);
    public static final Fire<Object> companyByCodeFailure = new Fire<>(CompanyByCodeFailure::new);
    /**
     * companyByCodeSuccess and companyLoginPageInfoSuccess both carry a Company; subscribing to
     * one class does not deliver the other.
     */
    public static final Fire<Company> companyByCodeSuccess = new Fire<>(CompanyByCodeSuccess::new);
    public static final Fire<CompanyConfig> companyConfigSuccess = new Fire<>(CompanyConfigSuccess::new);
    public static final Fire<CompanyInfo> companyInfoSuccess = new Fire<>(CompanyInfoSuccess::new);
    public static final Fire<Company> companyLoginPageInfoSuccess = new Fire<>(CompanyLoginPageInfoSuccess::new);
    public static final Fire<Object> companyModulesFailure = new Fire<>(CompanyModulesFailure::new);
    public static final Fire<ArrayList<String>> companyModulesSuccess = new Fire<>(CompanyModulesSuccess::new);
    public static final Fire<ArrayList<Reservation>> completedReservationsSuccess = new Fire<>(CompletedReservationsSuccess::new);
    public static final Fire<ArrayList<CreditCard>> creditCardsSuccess = new Fire<>(CreditCardsSuccess::new);
    public static final Fire<String> defaultRentalAgreementSuccess = new Fire<>(DefaultRentalAgreementSuccess::new);
    /**
     * Carries an Integer rather than the deleted CreditCard; its meaning is set by whoever calls
     * fire.
     */
    public static final Fire<Integer> deleteCreditCardSuccess = new Fire<>(DeleteCreditCardSuccess::new);
    public static final Fire<Object> deleteStoredAddressSuccess = new Fire<>(DeleteStoredAddressSuccess::new);
    public static final Fire<Directions> directionsSuccess = new Fire<>(DirectionsSuccess::new);
    /**
     * The Integer payload is whatever the caller passes; nothing here fixes its unit.
     */
    public static final Fire<Integer> distanceMatrixSuccess = new Fire<>(DistanceMatrixSuccess::new);
    public static final Fire<String> driverFailure = new Fire<>(DriverFailure::new);
    public static final Fire<DriverGps> driverGpsSuccess = new Fire<>(DriverGpsSuccess::new);
    public static final Fire<String> driverGpsFailure = new Fire<>(DriverGpsFailure::new);
    public static final Fire<Driver> driverSuccess = new Fire<>(DriverSuccess::new);
    public static final Fire<Object> editStoredAddressSuccess = new Fire<>(EditStoredAddressSuccess::new);
    public static final Fire<ArrayList<Address>> googleAddressSuccess = new Fire<>(GoogleAddressSuccess::new);
    public static final Fire<Address> googlePlaceDetailsSuccess = new Fire<>(GooglePlaceDetailsSuccess::new);
    public static final Fire<String> networkFailure = new Fire<>(NetworkFailure::new);
    public static final Fire<ArrayList<PaymentType>> paymentTypesSuccess = new Fire<>(PaymentTypesSuccess::new);
    public static final Fire<String> privacyPolicySuccess = new Fire<>(PrivacyPolicySuccess::new);
    public static final Fire<Profile> profileSuccess = new Fire<>(ProfileSuccess::new);
    public static final Fire<VehicleTypeWithRate> rateLookupDetailsSuccess = new Fire<>(RateLookupDetailsSuccess::new);
    /**
     * Failure payload is a RateLookup.Message, a type nested in RateLookup, rather than a plain
     * String.
     */
    public static final Fire<RateLookup.Message> rateLookupFailure = new Fire<>(RateLookupFailure::new);
    public static final Fire<Rate> rateLookupSuccess = new Fire<>(RateLookupSuccess::new);
    public static final Fire<Reservation> reservationDetailsSuccess = new Fire<>(ReservationDetailsSuccess::new);
    public static final Fire<ArrayList<Reservation>> reservationsInProgressSuccess = new Fire<>(ReservationsInProgressSuccess::new);
    public static final Fire<String> resetPasswordSuccess = new Fire<>(ResetPasswordSuccess::new);
    public static final Fire<Object> scheduledFlightFailure = new Fire<>(ScheduledFlightFailure::new);
    public static final Fire<ArrayList<ScheduledFlight>> scheduledFlightsSuccess = new Fire<>(ScheduledFlightsSuccess::new);
    public static final Fire<Object> signupSuccess = new Fire<>(SignupSuccess::new);
    public static final Fire<ArrayList<StoredAddress>> storedAddressesSuccess = new Fire<>(StoredAddressesSuccess::new);
    public static final Fire<SystemPreferences> systemPreferencesSuccess = new Fire<>(SystemPreferencesSuccess::new);
    public static final Fire<UiPreferences> uiPreferencesSuccess = new Fire<>(UiPreferencesSuccess::new);
    /**
     * Carries a GetUpcomingReservations.Message instead of a bare list of reservations.
     */
    public static final Fire<GetUpcomingReservations.Message> upcomingReservationsSuccess = new Fire<>(UpcomingReservationsSuccess::new);
    public static final Fire<String> updateProfileSuccess = new Fire<>(UpdateProfileSuccess::new);
    public static final Fire<VehicleType> vehicleTypeSuccess = new Fire<>(VehicleTypeSuccess::new);

    /**
     * One CreditCard; the list type for all cards is CreditCardsSuccess.
     */
    public static class AddCreditCardSuccess extends Event<CreditCard> {
        AddCreditCardSuccess(CreditCard content) {
            super(content);
        }
    }

    public static class AddStoredAddressSuccess extends Event<Object> {
        AddStoredAddressSuccess(Object content) {
            super(content);
        }
    }

    /**
     * Content is the same list object that was fired, not a copy, so later changes to that list
     * show through the event.
     */
    public static class AirlinesSuccess extends Event<ArrayList<Airline>> {
        AirlinesSuccess(ArrayList<Airline> content) {
            super(content);
        }
    }

    public static class AirportsSuccess extends Event<ArrayList<Airport>> {
        AirportsSuccess(ArrayList<Airport> content) {
            super(content);
        }
    }

    /**
     * A String payload shared with NetworkFailure and DriverFailure, so handlers must match on the
     * class.
     */
    public static class ApiFailure extends Event<String> {
        ApiFailure(String content) {
            super(content);
        }
    }

    /**
     * Separate from AuthRefreshFailure, so sign-in failures and refresh failures reach different
     * handlers.
     */
    public static class AuthFailure extends Event<Object> {
        AuthFailure(Object content) {
            super(content);
        }
    }

    /**
     * A handler for AuthFailure does not receive this, since neither class extends the other.
     */
    public static class AuthRefreshFailure extends Event<Object> {
        AuthRefreshFailure(Object content) {
            super(content);
        }
    }

    public static class AuthSuccess extends Event<AuthData> {
        AuthSuccess(AuthData content) {
            super(content);
        }
    }

    /**
     * Both booking outcomes carry a String; only the class separates failure from success.
     */
    public static class BookFailure extends Event<String> {
        BookFailure(String content) {
            super(content);
        }
    }

    public static class BookSuccess extends Event<String> {
        BookSuccess(String content) {
            super(content);
        }
    }

    public static class CancelReservationSuccess extends Event<Reservation> {
        CancelReservationSuccess(Reservation content) {
            super(content);
        }
    }

    /**
     * A String payload, like ResetPasswordSuccess and UpdateProfileSuccess.
     */
    public static class ChangePasswordSuccess extends Event<String> {
        ChangePasswordSuccess(String content) {
            super(content);
        }
    }

    /**
     * This AppVersion is what AppVersionUtils.handleVersionCheck compares the installed version
     * against.
     */
    public static class CheckAppVersionSuccess extends Event<AppVersion> {
        CheckAppVersionSuccess(AppVersion content) {
            super(content);
        }
    }

    public static class CompaniesByEmailSuccess extends Event<ArrayList<Company>> {
        CompaniesByEmailSuccess(ArrayList<Company> content) {
            super(content);
        }
    }

    /**
     * Failing side of the lookup whose success event is CompanyByCodeSuccess; a caller that needs
     * both outcomes subscribes to both classes.
     */
    public static class CompanyByCodeFailure extends Event<Object> {
        CompanyByCodeFailure(Object content) {
            super(content);
        }
    }

    public static class CompanyByCodeSuccess extends Event<Company> {
        CompanyByCodeSuccess(Company content) {
            super(content);
        }
    }

    public static class CompanyConfigSuccess extends Event<CompanyConfig> {
        CompanyConfigSuccess(CompanyConfig content) {
            super(content);
        }
    }

    public static class CompanyInfoSuccess extends Event<CompanyInfo> {
        CompanyInfoSuccess(CompanyInfo content) {
            super(content);
        }
    }

    public static class CompanyLoginPageInfoSuccess extends Event<Company> {
        CompanyLoginPageInfoSuccess(Company content) {
            super(content);
        }
    }

    /**
     * Module names arrive as plain Strings on success; failure carries an untyped Object.
     */
    public static class CompanyModulesFailure extends Event<Object> {
        CompanyModulesFailure(Object content) {
            super(content);
        }
    }

    public static class CompanyModulesSuccess extends Event<ArrayList<String>> {
        CompanyModulesSuccess(ArrayList<String> content) {
            super(content);
        }
    }

    /**
     * Same payload type as ReservationsInProgressSuccess; the class alone tells completed lists
     * from in-progress ones.
     */
    public static class CompletedReservationsSuccess extends Event<ArrayList<Reservation>> {
        CompletedReservationsSuccess(ArrayList<Reservation> content) {
            super(content);
        }
    }

    public static class CreditCardsSuccess extends Event<ArrayList<CreditCard>> {
        CreditCardsSuccess(ArrayList<CreditCard> content) {
            super(content);
        }
    }

    /**
     * Carries text as a String, like PrivacyPolicySuccess.
     */
    public static class DefaultRentalAgreementSuccess extends Event<String> {
        DefaultRentalAgreementSuccess(String content) {
            super(content);
        }
    }

    public static class DeleteCreditCardSuccess extends Event<Integer> {
        DeleteCreditCardSuccess(Integer content) {
            super(content);
        }
    }

    /**
     * Deleting and editing a stored address both report by class alone, with an Object payload.
     */
    public static class DeleteStoredAddressSuccess extends Event<Object> {
        DeleteStoredAddressSuccess(Object content) {
            super(content);
        }
    }

    public static class DirectionsSuccess extends Event<Directions> {
        DirectionsSuccess(Directions content) {
            super(content);
        }
    }

    public static class DistanceMatrixSuccess extends Event<Integer> {
        DistanceMatrixSuccess(Integer content) {
            super(content);
        }
    }

    public static class DriverFailure extends Event<String> {
        DriverFailure(String content) {
            super(content);
        }
    }

    /**
     * Success carries a DriverGps, while the matching failure carries a String.
     */
    public static class DriverGpsSuccess extends Event<DriverGps> {
        DriverGpsSuccess(DriverGps content) {
            super(content);
        }
    }

    public static class DriverGpsFailure extends Event<String> {
        DriverGpsFailure(String content) {
            super(content);
        }
    }

    public static class DriverSuccess extends Event<Driver> {
        DriverSuccess(Driver content) {
            super(content);
        }
    }

    public static class EditStoredAddressSuccess extends Event<Object> {
        EditStoredAddressSuccess(Object content) {
            super(content);
        }
    }

    /**
     * A list of Address results, whereas GooglePlaceDetailsSuccess carries a single Address.
     */
    public static class GoogleAddressSuccess extends Event<ArrayList<Address>> {
        GoogleAddressSuccess(ArrayList<Address> content) {
            super(content);
        }
    }

    public static class GooglePlaceDetailsSuccess extends Event<Address> {
        GooglePlaceDetailsSuccess(Address content) {
            super(content);
        }
    }

    /**
     * Shares its String payload type with ApiFailure, so the two are told apart only by class.
     */
    public static class NetworkFailure extends Event<String> {
        NetworkFailure(String content) {
            super(content);
        }
    }

    public static class PaymentTypesSuccess extends Event<ArrayList<PaymentType>> {
        PaymentTypesSuccess(ArrayList<PaymentType> content) {
            super(content);
        }
    }

    public static class PrivacyPolicySuccess extends Event<String> {
        PrivacyPolicySuccess(String content) {
            super(content);
        }
    }

    public static class ProfileSuccess extends Event<Profile> {
        ProfileSuccess(Profile content) {
            super(content);
        }
    }

    /**
     * The three rate lookup outcomes carry different types: VehicleTypeWithRate here, Rate for
     * success, and RateLookup.Message for failure.
     */
    public static class RateLookupDetailsSuccess extends Event<VehicleTypeWithRate> {
        RateLookupDetailsSuccess(VehicleTypeWithRate content) {
            super(content);
        }
    }

    public static class RateLookupFailure extends Event<RateLookup.Message> {
        RateLookupFailure(RateLookup.Message content) {
            super(content);
        }
    }

    public static class RateLookupSuccess extends Event<Rate> {
        RateLookupSuccess(Rate content) {
            super(content);
        }
    }

    public static class ReservationDetailsSuccess extends Event<Reservation> {
        ReservationDetailsSuccess(Reservation content) {
            super(content);
        }
    }

    public static class ReservationsInProgressSuccess extends Event<ArrayList<Reservation>> {
        ReservationsInProgressSuccess(ArrayList<Reservation> content) {
            super(content);
        }
    }

    public static class ResetPasswordSuccess extends Event<String> {
        ResetPasswordSuccess(String content) {
            super(content);
        }
    }

    /**
     * Failure carries an untyped Object; the success event carries a list of ScheduledFlight.
     */
    public static class ScheduledFlightFailure extends Event<Object> {
        ScheduledFlightFailure(Object content) {
            super(content);
        }
    }

    public static class ScheduledFlightsSuccess extends Event<ArrayList<ScheduledFlight>> {
        ScheduledFlightsSuccess(ArrayList<ScheduledFlight> content) {
            super(content);
        }
    }

    /**
     * Signup success carries only an untyped Object.
     */
    public static class SignupSuccess extends Event<Object> {
        SignupSuccess(Object content) {
            super(content);
        }
    }

    public static class StoredAddressesSuccess extends Event<ArrayList<StoredAddress>> {
        StoredAddressesSuccess(ArrayList<StoredAddress> content) {
            super(content);
        }
    }

    /**
     * System and UI preferences come as separate event classes, each with its own model type.
     */
    public static class SystemPreferencesSuccess extends Event<SystemPreferences> {
        SystemPreferencesSuccess(SystemPreferences content) {
            super(content);
        }
    }

    public static class UiPreferencesSuccess extends Event<UiPreferences> {
        UiPreferencesSuccess(UiPreferences content) {
            super(content);
        }
    }

    /**
     * Content is a GetUpcomingReservations.Message, not an ArrayList like the other reservation
     * events.
     */
    public static class UpcomingReservationsSuccess extends Event<GetUpcomingReservations.Message> {
        UpcomingReservationsSuccess(GetUpcomingReservations.Message content) {
            super(content);
        }
    }

    public static class UpdateProfileSuccess extends Event<String> {
        UpdateProfileSuccess(String content) {
            super(content);
        }
    }

    public static class VehicleTypeSuccess extends Event<VehicleType> {
        VehicleTypeSuccess(VehicleType content) {
            super(content);
        }
    }
}
