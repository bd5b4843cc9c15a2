// Stand-in for Google's User Messaging Platform: parameters of a consent info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    public final boolean underAgeOfConsent;

    ConsentRequestParameters(Builder builder) {
        underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static class Builder {
        boolean underAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean value) {
            underAgeOfConsent = value;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
