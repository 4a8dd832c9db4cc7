/*
 * Wraps a Binder in a Messenger so it can travel in a Parcel. Only the binder is written out, and
 * equality and hashing both go by that binder, so two wrappers around the same binder are equal
 * and hash alike.
 */
package com.zendetor.support;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcel implements Parcelable {
  public static final Parcelable.Creator<MessengerParcel> CREATOR = new ParcelCreator(26);

  /* Parcelable wrapper around a {@link Messenger}. */
  public MessengerParcel(IBinder binder) {
    this.messenger = new Messenger(binder);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    } else {
      try {
        // An argument of any other type fails this cast and is answered with false by the catch
        // below.
        MessengerParcel that = (MessengerParcel) other;
        return this.messenger.getBinder().equals(that.messenger.getBinder());
      } catch (ClassCastException e) {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    return messenger.getBinder().hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStrongBinder(messenger.getBinder());
  }

  public final Messenger messenger;

}
