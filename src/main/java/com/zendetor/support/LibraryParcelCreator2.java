/*
 * Rebuilds many parcelable types from a Parcel, with the int kind chosen at construction deciding
 * which type createFromParcel returns and which array type newArray builds. Kinds 0 to 12 and 18
 * read a tagged layout: LazyFactory.readHeader yields an end position, and a loop reads one header
 * int per field. The loop dispatches on the header's low 16 bits, reads the value with a matching
 * LazyFactory reader, skips ids it does not know, and LazyFactory.finishReading closes the object
 * at that end position. Kinds 13 to 17 and 19 to 21 instead read a fixed sequence of values or
 * hand the whole parcel to a constructor. writeServiceParams writes the field ids that kind 6
 * reads back, so the two must change together.
 */
package com.zendetor.support;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * The library kinds (Play services' SafeParcelable creators, FileDownloader's snapshots and
 * models, and parcels of types no file declares) that stood in one class with the creators of
 * SmartAccountInfoTable, SessionProposal and SignModel (ParcelCreator2, which is built). The
 * kind-to-type mapping in createFromParcel and in newArray must stay in step, or arrays are built
 * with the wrong element type.
 */
public final class LibraryParcelCreator2 implements Parcelable.Creator {
    /**
     * Fixed for the creator's lifetime; one value selects the same type in both createFromParcel
     * and newArray, and any value outside 0 to 21 selects DefaultParcel in both.
     */
    public final int kind;

    /**
     * Any int is accepted with no range check, so an unexpected kind yields DefaultParcel objects
     * rather than an error.
     */
    public LibraryParcelCreator2(int kind) {
        this.kind = kind;
    }

    /**
     * Writes params as one tagged object whose field ids match the reader in kind 6 of
     * createFromParcel; flags is passed only to the nested parcelable and typed-array writes. A
     * field added here needs a matching case there, or the reader's default branch skips it and
     * the value does not come back.
     */
    public static void writeServiceParams(ServiceParams params, Parcel parcel, int flags) {
        // 20293 is the id of the object header that wraps all fields
        int start = ParcelWriter.beginField(parcel, 20293);
        // Ids run 1 to 8 and then 10 to 15; no field uses id 9 on either side, so the reader's
        // switch has no case for it.
        ParcelWriter.writeInt(parcel, 1, params.version);
        ParcelWriter.writeInt(parcel, 2, params.serviceId);
        ParcelWriter.writeInt(parcel, 3, params.clientVersion);
        ParcelWriter.writeString(parcel, 4, params.callingPackage);
        // The binder field is written only when non-null; when it is absent the reader's
        // serviceBinder keeps its null default, so null round-trips without any marker.
        IBinder binder = params.serviceBinder;
        if (binder != null) {
            // The binder field gets its own begin/finish pair nested inside the outer pair, and it
            // is closed before the outer finishField at the end so the two positions nest.
            int binderStart = ParcelWriter.beginField(parcel, 5);
            parcel.writeStrongBinder(binder);
            ParcelWriter.finishField(parcel, binderStart);
        }
        // scopes, defaultFeatures and apiFeatures are typed arrays read back with Scope.CREATOR
        // and Feature2.CREATOR in kind 6, so their element types must stay Scope and Feature2.
        ParcelWriter.writeTypedArray(parcel, 6, params.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, params.extras);
        ParcelWriter.writeParcelable(parcel, 8, params.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, params.defaultFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, params.apiFeatures, flags);
        ParcelWriter.writeBoolean(parcel, 12, params.connectionInfoRequested);
        ParcelWriter.writeInt(parcel, 13, params.requestCode);
        ParcelWriter.writeBoolean(parcel, 14, params.telemetryRequested);
        ParcelWriter.writeString(parcel, 15, params.attributionTag);
        // Closes the outer object with the position returned by the first beginField; it comes
        // last, after every field, because the reader's loop bound comes from this outer object.
        ParcelWriter.finishField(parcel, start);
    }

    /**
     * Picks the branch by kind and returns a newly built object of the type newArray pairs with
     * the same kind.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These locals are shared by several branches; only one branch runs per call, so each
        // starts from its null or 0 default.
        Bundle bundle = null;
        SnapshotBase snapshotBase;
        boolean flagged;
        int type = this.kind;
        int intValue = 0;
        Bundle extras = null;
        ConnectionResult connectionResult = null;
        Intent intent = null;
        PendingIntent pendingIntent = null;
        Feature2[] features = null;
        // In the tagged branches only the low 16 bits of a header int select the field: a header
        // int of 0x00040003 casts to char 3, while the whole int is still handed to the
        // LazyFactory reader.
        switch (type) {
            case 0: {
                // The returned value is the position where this object ends; the loop runs while
                // dataPosition is below it, so fields are consumed one by one until that end is
                // reached.
                int validate = LazyFactory.readHeader(parcel);
                // Fields missing from the parcel keep these defaults; latency starts at -1 rather
                // than 0, so a parcel without field 9 yields -1.
                int latency = -1;
                long startMillis = 0;
                long endMillis = 0;
                String moduleName = null;
                String entryPoint = null;
                int key = 0;
                int status = 0;
                int resultStatus = 0;
                int serviceId = 0;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    // Fields may arrive in any order, and a repeated id simply overwrites the
                    // value read earlier.
                    switch ((char) readInt) {
                        case 1:
                            key = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 2:
                            status = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 3:
                            resultStatus = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 4:
                            // Fields 4 and 5 are longs, so the field is checked against a size of
                            // 8 before readLong consumes the bytes.
                            LazyFactory.checkFixedSize(parcel, readInt, 8);
                            startMillis = parcel.readLong();
                            break;
                        case 5:
                            LazyFactory.checkFixedSize(parcel, readInt, 8);
                            endMillis = parcel.readLong();
                            break;
                        case 6:
                            moduleName = LazyFactory.readString(parcel, readInt);
                            break;
                        case 7:
                            entryPoint = LazyFactory.readString(parcel, readInt);
                            break;
                        case 8:
                            serviceId = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 9:
                            latency = LazyFactory.readInt(parcel, readInt);
                            break;
                        default:
                            // Unknown ids are skipped using their header, so the next readInt
                            // lands on the next field header instead of inside a value.
                            LazyFactory.skipUnknown(parcel, readInt);
                            break;
                    }
                }
                // Every tagged branch pairs one readHeader with one finishReading, passing the
                // same end position to both.
                LazyFactory.finishReading(parcel, validate);
                // Arguments follow field id order 1 to 9.
                return new ConfigParams(key, status, resultStatus, startMillis, endMillis, moduleName, entryPoint, serviceId, latency);
            }
            // Kind 1 reads AccountInfo: field 1 goes to the shared intValue, 2 is an Account, 3
            // the session id and 4 a GoogleSignInAccount, each parcelable read through its own
            // CREATOR.
            case 1: {
                int validate = LazyFactory.readHeader(parcel);
                int sessionId = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // The nested checks are the same dispatch on field id as the switch in kind 0;
                    // anything other than 1 to 4 falls through to the skip.
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    LazyFactory.skipUnknown(parcel, readInt);
                                } else {
                                    googleSignInAccount = (GoogleSignInAccount) LazyFactory.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                sessionId = LazyFactory.readInt(parcel, readInt);
                            }
                        } else {
                            account = (Account) LazyFactory.readParcelable(parcel, readInt, Account.CREATOR);
                        }
                    } else {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // An absent Account or GoogleSignInAccount is passed as null and an absent int as
                // 0.
                return new AccountInfo(intValue, account, sessionId, googleSignInAccount);
            }
            // Kind 2 builds BinderHolder; ids 4 and 5 are booleans, 3 is a nested ConnectionResult
            // read with its CREATOR, and 2 holds a binder.
            case 2: {
                int validate = LazyFactory.readHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                IBinder iBinder = null;
                ConnectionResult result = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        LazyFactory.skipUnknown(parcel, readInt);
                                    } else {
                                        secondFlag = LazyFactory.readBoolean(parcel, readInt);
                                    }
                                } else {
                                    firstFlag = LazyFactory.readBoolean(parcel, readInt);
                                }
                            } else {
                                result = (ConnectionResult) LazyFactory.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                            }
                        } else {
                            // The binder is read by size and position instead of through a
                            // LazyFactory helper: a size of 0 means the field carries no binder,
                            // otherwise the start position is saved first.
                            int readFieldSize = LazyFactory.readFieldSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readFieldSize == 0) {
                                iBinder = null;
                            } else {
                                IBinder readStrongBinder = parcel.readStrongBinder();
                                // Moving to the saved start plus the field size puts the parcel at
                                // the end of the field whatever readStrongBinder consumed, keeping
                                // the next header read aligned; a field starting at 100 with size
                                // 24 leaves the position at 124.
                                parcel.setDataPosition(dataPosition + readFieldSize);
                                iBinder = readStrongBinder;
                            }
                        }
                    } else {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // intValue here is field 1; the two flags are passed in id order, 4 then 5.
                return new BinderHolder(intValue, iBinder, result, firstFlag, secondFlag);
            }
            // Kind 3 reads FlagsParcel; arguments follow id order 1 to 5: an int, two booleans,
            // then two ints.
            case 3: {
                int validate = LazyFactory.readHeader(parcel);
                int version = 0;
                boolean secondFlag = false;
                boolean firstFlag = false;
                int firstNumber = 0;
                int secondNumber = 0;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        LazyFactory.skipUnknown(parcel, readInt);
                                    } else {
                                        secondNumber = LazyFactory.readInt(parcel, readInt);
                                    }
                                } else {
                                    firstNumber = LazyFactory.readInt(parcel, readInt);
                                }
                            } else {
                                secondFlag = LazyFactory.readBoolean(parcel, readInt);
                            }
                        } else {
                            firstFlag = LazyFactory.readBoolean(parcel, readInt);
                        }
                    } else {
                        version = LazyFactory.readInt(parcel, readInt);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new FlagsParcel(version, firstFlag, secondFlag, firstNumber, secondNumber);
            }
            // Kind 4 reads ExtrasParcel: a Bundle at id 1, a Feature2 array at id 2 read with
            // Feature2.CREATOR, an int at id 3 and a nested ArrayParcel at id 4.
            case 4: {
                int validate = LazyFactory.readHeader(parcel);
                ArrayParcel arrayParcel = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        extras = LazyFactory.readBundle(parcel, readInt);
                    } else if (c == 2) {
                        features = (Feature2[]) LazyFactory.readTypedArray(parcel, readInt, Feature2.CREATOR);
                    } else if (c == 3) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c != 4) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        arrayParcel = (ArrayParcel) LazyFactory.readParcelable(parcel, readInt, ArrayParcel.CREATOR);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // Fields absent from the parcel are passed as null or 0; extras stays null here,
                // unlike kind 6 which starts from an empty Bundle.
                return new ExtrasParcel(extras, features, intValue, arrayParcel);
            }
            // Kind 5 reads ArrayParcel, nesting a FlagsParcel at id 1 and two int arrays at ids 4
            // and 6.
            case 5: {
                int validate = LazyFactory.readHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                int number = 0;
                FlagsParcel flagsParcel = null;
                int[] firstValues = null;
                int[] secondValues = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            flagsParcel = (FlagsParcel) LazyFactory.readParcelable(parcel, readInt, FlagsParcel.CREATOR);
                            break;
                        case 2:
                            firstFlag = LazyFactory.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            secondFlag = LazyFactory.readBoolean(parcel, readInt);
                            break;
                        case 4: {
                            // A zero size leaves firstValues null; otherwise createIntArray reads
                            // the array and the move to start plus size keeps the following header
                            // aligned. Field 6 repeats this for secondValues.
                            int readFieldSize = LazyFactory.readFieldSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readFieldSize == 0) {
                                firstValues = null;
                                break;
                            } else {
                                int[] createIntArray = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + readFieldSize);
                                firstValues = createIntArray;
                                break;
                            }
                        }
                        case 5:
                            number = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 6: {
                            int readFieldSize = LazyFactory.readFieldSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readFieldSize == 0) {
                                secondValues = null;
                                break;
                            } else {
                                int[] createIntArray = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + readFieldSize);
                                secondValues = createIntArray;
                                break;
                            }
                        }
                        default:
                            LazyFactory.skipUnknown(parcel, readInt);
                            break;
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // Arguments follow id order 1 to 6.
                return new ArrayParcel(flagsParcel, firstFlag, secondFlag, firstValues, number, secondValues);
            }
            // Kind 6 reads ServiceParams, the layout writeServiceParams produces; unlike the other
            // branches, several of its defaults start non-null.
            case 6: {
                int validate = LazyFactory.readHeader(parcel);
                // When fields 6, 7, 10 or 11 are absent, scopes and both feature arrays fall back
                // to the ServiceParams defaults and the extras to a new empty Bundle, so a parcel
                // lacking those fields still yields non-null values for them.
                Scope[] scopes = ServiceParams.DEFAULT_SCOPES;
                Bundle serviceExtras = new Bundle();
                Feature2[] defaultFeatures = ServiceParams.DEFAULT_FEATURES;
                String callingPackage = null;
                // apiFeatures starts from the same DEFAULT_FEATURES reference as defaultFeatures;
                // fields 10 and 11 replace them independently.
                Feature2[] apiFeatures = defaultFeatures;
                Account account = null;
                IBinder serviceBinder = null;
                String attributionTag = null;
                boolean connectionInfoRequested = false;
                boolean telemetryRequested = false;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                int requestCode = 0;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            version = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 2:
                            serviceId = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 3:
                            clientVersion = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 4:
                            callingPackage = LazyFactory.readString(parcel, readInt);
                            break;
                        // Size 0 keeps serviceBinder null; otherwise the binder is read and the
                        // position is moved to the end of the field, as in kind 2.
                        case 5: {
                            int readFieldSize = LazyFactory.readFieldSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readFieldSize == 0) {
                                serviceBinder = null;
                                break;
                            } else {
                                IBinder readStrongBinder = parcel.readStrongBinder();
                                parcel.setDataPosition(dataPosition + readFieldSize);
                                serviceBinder = readStrongBinder;
                                break;
                            }
                        }
                        case 6:
                            scopes = (Scope[]) LazyFactory.readTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            serviceExtras = LazyFactory.readBundle(parcel, readInt);
                            break;
                        case 8:
                            account = (Account) LazyFactory.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        // No case exists for id 9, so a field 9 would reach the default branch and
                        // be skipped; writeServiceParams writes none.
                        case 10:
                            defaultFeatures = (Feature2[]) LazyFactory.readTypedArray(parcel, readInt, Feature2.CREATOR);
                            break;
                        case 11:
                            apiFeatures = (Feature2[]) LazyFactory.readTypedArray(parcel, readInt, Feature2.CREATOR);
                            break;
                        case 12:
                            connectionInfoRequested = LazyFactory.readBoolean(parcel, readInt);
                            break;
                        case 13:
                            requestCode = LazyFactory.readInt(parcel, readInt);
                            break;
                        case 14:
                            telemetryRequested = LazyFactory.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            attributionTag = LazyFactory.readString(parcel, readInt);
                            break;
                        default:
                            LazyFactory.skipUnknown(parcel, readInt);
                            break;
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // Arguments follow id order 1 to 15, with no value for id 9.
                return new ServiceParams(version, serviceId, clientVersion, callingPackage, serviceBinder, scopes, serviceExtras, account, defaultFeatures, apiFeatures, connectionInfoRequested, requestCode, telemetryRequested, attributionTag);
            }
            // Kind 7 rebuilds ConnectionResult from four fields: two ints at ids 1 and 2, a
            // PendingIntent at 3 and a message string at 4.
            case 7: {
                int validate = LazyFactory.readHeader(parcel);
                int statusCode = 0;
                String message = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c == 2) {
                        statusCode = LazyFactory.readInt(parcel, readInt);
                    } else if (c == 3) {
                        pendingIntent = (PendingIntent) LazyFactory.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (c != 4) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        message = LazyFactory.readString(parcel, readInt);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                // The four values go straight to the constructor; nothing here checks the status
                // codes.
                return new ConnectionResult(intValue, statusCode, pendingIntent, message);
            }
            // Kind 8 rebuilds Feature2 with a name at id 1, an int at id 2 and a long at id 3.
            case 8: {
                int validate = LazyFactory.readHeader(parcel);
                // A missing field 3 leaves version at -1, while a missing field 2 leaves intValue
                // at 0.
                long version = -1;
                String name = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        name = LazyFactory.readString(parcel, readInt);
                    } else if (c == 2) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c != 3) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        // The long needs exactly 8 bytes, checked against the header before
                        // readLong.
                        LazyFactory.checkFixedSize(parcel, readInt, 8);
                        version = parcel.readLong();
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new Feature2(name, intValue, version);
            }
            // Kind 9 reads IntentHolder: two ints at ids 1 and 2 and an Intent at id 3 read with
            // Intent.CREATOR.
            case 9: {
                int validate = LazyFactory.readHeader(parcel);
                int resultCode = 0;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c == 2) {
                        resultCode = LazyFactory.readInt(parcel, readInt);
                    } else if (c != 3) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        intent = (Intent) LazyFactory.readParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new IntentHolder(intValue, resultCode, intent);
            }
            // Kind 10 builds ListResult; the constructor takes the string from id 2 first and the
            // list from id 1 second.
            case 10: {
                int validate = LazyFactory.readHeader(parcel);
                ArrayList<String> names = null;
                String text = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            LazyFactory.skipUnknown(parcel, readInt);
                        } else {
                            text = LazyFactory.readString(parcel, readInt);
                        }
                    } else {
                        // The string list uses the same size-and-seek pattern: a zero size gives
                        // null, otherwise createStringArrayList reads it and the position jumps to
                        // the field's end.
                        int readFieldSize = LazyFactory.readFieldSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        if (readFieldSize == 0) {
                            names = null;
                        } else {
                            ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + readFieldSize);
                            names = createStringArrayList;
                        }
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new ListResult(text, names);
            }
            // Kind 11 reads StatusHolder with an int at id 1 and a nested AccountInfo at id 2,
            // read with AccountInfo.CREATOR.
            case 11: {
                int validate = LazyFactory.readHeader(parcel);
                AccountInfo accountInfo = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c != 2) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        accountInfo = (AccountInfo) LazyFactory.readParcelable(parcel, readInt, AccountInfo.CREATOR);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new StatusHolder(intValue, accountInfo);
            }
            // Kind 12 reads ConnectionResultResponse: an int at id 1, a ConnectionResult at id 2
            // and a BinderHolder at id 3, each through its CREATOR.
            case 12: {
                int validate = LazyFactory.readHeader(parcel);
                BinderHolder binderHolder = null;
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = LazyFactory.readInt(parcel, readInt);
                    } else if (c == 2) {
                        connectionResult = (ConnectionResult) LazyFactory.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (c != 3) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        binderHolder = (BinderHolder) LazyFactory.readParcelable(parcel, readInt, BinderHolder.CREATOR);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new ConnectionResultResponse(intValue, connectionResult, binderHolder);
            }
            // Kinds 13, 17, 20, 21 and the default pass the parcel to a constructor that reads its
            // own data; no readHeader or finishReading step runs here for them.
            case 13:
                return new ParcelLoader(parcel);
            // Kind 14 reads untagged values in a fixed order: three VersionInfo parcelables, a
            // ParcelConfig, then an int. The writer must use exactly this sequence, because
            // nothing can be skipped or reordered.
            case 14: {
                // The third version is stored before the config but passed after it
                VersionInfo first = (VersionInfo) parcel.readParcelable(VersionInfo.class.getClassLoader());
                VersionInfo second = (VersionInfo) parcel.readParcelable(VersionInfo.class.getClassLoader());
                VersionInfo third = (VersionInfo) parcel.readParcelable(VersionInfo.class.getClassLoader());
                // Each readParcelable resolves the stored class with the class loader of
                // VersionInfo or ParcelConfig.
                ParcelConfig config = (ParcelConfig) parcel.readParcelable(ParcelConfig.class.getClassLoader());
                int readInt = parcel.readInt();
                return new CompositeParams(first, second, config, third, readInt);
            }
            // Kind 15 is a single long with no header.
            case 15:
                return new TimeParams(parcel.readLong());
            // Java evaluates arguments left to right, so the first int in the parcel becomes the
            // first argument of VersionInfo.create; reordering the reads would swap the two
            // values.
            case 16:
                return VersionInfo.create(parcel.readInt(), parcel.readInt());
            case 17:
                return new ParcelWrapper(parcel);
            // Kind 18 keeps only field 2, a Bundle; every other id is skipped, and bundle stays
            // null if field 2 is absent.
            case 18: {
                int validate = LazyFactory.readHeader(parcel);
                while (parcel.dataPosition() < validate) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 2) {
                        LazyFactory.skipUnknown(parcel, readInt);
                    } else {
                        bundle = LazyFactory.readBundle(parcel, readInt);
                    }
                }
                LazyFactory.finishReading(parcel, validate);
                return new BundleWrapper(bundle);
            }
            // Kind 19 reads two bytes before any snapshot data: a first byte of 1 means flagged
            // and any other value unflagged, the second byte selects the class, and the chosen
            // constructor then reads the rest.
            case 19: {
                if (parcel.readByte() == 1) {
                    flagged = true;
                } else {
                    flagged = false;
                }
                // The second byte maps as follows: -4, -3, -1, 1, 2, 3 and 5 each pick a flagged
                // or plain class by the first byte, 6 always picks SnapshotSix, and any other
                // value leaves snapshotBase null. For example, bytes 1 then -1 give
                // FlaggedSnapshotB, and bytes 0 then 5 give PlainSnapshotE.
                byte readByte = parcel.readByte();
                if (readByte != -4) {
                    if (readByte != -3) {
                        if (readByte == -1) {
                            snapshotBase = flagged ? new FlaggedSnapshotB(parcel) : new PlainSnapshotB(parcel);
                        } else if (readByte == 1) {
                            snapshotBase = flagged ? new FlaggedRange(parcel) : new ParcelableRange(parcel);
                        } else if (readByte != 2) {
                            if (readByte != 3) {
                                if (readByte != 5) {
                                    if (readByte == 6) {
                                        snapshotBase = new SnapshotSix(parcel);
                                    } else {
                                        snapshotBase = null;
                                    }
                                } else {
                                    snapshotBase = flagged ? new TaskStatusMessage(parcel) : new PlainSnapshotE(parcel);
                                }
                            } else {
                                snapshotBase = flagged ? new FlaggedSnapshotD(parcel) : new PlainSnapshotD(parcel);
                            }
                        } else {
                            snapshotBase = flagged ? new FlaggedSnapshotC(parcel) : new PlainSnapshotC(parcel);
                        }
                    } else {
                        snapshotBase = flagged ? new TimestampedFlagParcelable(parcel) : new PlainTimestamp(parcel);
                    }
                } else {
                    snapshotBase = flagged ? new AbstractInteractor(parcel) : new PlainSnapshot(parcel);
                }
                // The flag is stored after construction, so every restored snapshot, SnapshotSix
                // included, carries the first byte's value whatever its constructor set.
                if (snapshotBase != null) {
                    snapshotBase.flagged = flagged;
                    return snapshotBase;
                }
                // Reached only for an unrecognised second byte, for example 4, which is appended
                // to the message of the IllegalStateException.
                throw new IllegalStateException(StringUtils2.concatInt("Can't restore the snapshot because unknown status: ", readByte));
            }
            case 20:
                return new ParcelHolderB(parcel);
            case 21:
                return new TaskInfo(parcel);
            default:
                // Any kind outside 0 to 21 falls back to DefaultParcel, matching the default in
                // newArray.
                return new DefaultParcel(parcel);
        }
    }

    /**
     * Must return an array whose element type fits what createFromParcel returns for the same
     * kind; otherwise storing a created object in it throws ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ConfigParams[i];
            case 1:
                return new AccountInfo[i];
            case 2:
                return new BinderHolder[i];
            case 3:
                return new FlagsParcel[i];
            case 4:
                return new ExtrasParcel[i];
            case 5:
                return new ArrayParcel[i];
            case 6:
                return new ServiceParams[i];
            case 7:
                return new ConnectionResult[i];
            case 8:
                return new Feature2[i];
            case 9:
                return new IntentHolder[i];
            case 10:
                return new ListResult[i];
            case 11:
                return new StatusHolder[i];
            case 12:
                return new ConnectionResultResponse[i];
            case 13:
                return new ParcelLoader[i];
            case 14:
                return new CompositeParams[i];
            case 15:
                return new TimeParams[i];
            case 16:
                return new VersionInfo[i];
            case 17:
                return new ParcelWrapper[i];
            case 18:
                return new BundleWrapper[i];
            // SnapshotBase is the element type because createFromParcel for kind 19 may return any
            // of its snapshot subclasses.
            case 19:
                return new SnapshotBase[i];
            case 20:
                return new ParcelHolderB[i];
            case 21:
                return new TaskInfo[i];
            default:
                return new DefaultParcel[i];
        }
    }
}
