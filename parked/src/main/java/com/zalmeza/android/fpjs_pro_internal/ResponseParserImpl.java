/*
 * Turns an encrypted response into a parsed result in two stages: parse decrypts the bytes with
 * the injected ByteCipher, then parseJson reads the plaintext as UTF-8 JSON. From that JSON it
 * builds ResponseData from one string value. It also builds a new LocationRequest in which each
 * setting present in an optional nested object overrides the caller's value, while absent settings
 * keep it. Failures in either stage are caught and returned as an ErrorResult holding the
 * Throwable instead of being thrown.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ResponseParserImpl implements ResponseParser {
    /**
     * Supplied by the constructor and used only for the decryption step of parse.
     */
    @NotNull
    private final ByteCipher byteCipher;


    public ResponseParserImpl(@NotNull ByteCipher byteCipher) {
        this.byteCipher = byteCipher;
    }

    /**
     * Every step runs inside the try, so any exception from decoding, JSON parsing,
     * ResponseData.fromString or the constructor becomes an ErrorResult.
     */
    private final Result<ResponseParser.ParsedResponse, Throwable> parseJson(byte[] bytes, LocationRequest options) {
        try {
            String jsonText = new String(bytes, Charsets.UTF_8);
            JSONObject json = new JSONObject(jsonText);
            // The string read under the SlotRegistry.Pine key is the only input to ResponseData.
            String jsonString = JsonValueReader.optStringValue(json, SlotRegistry.Pine.INSTANCE.value());
            ResponseData.Companion responseDataCompanion = ResponseData.Companion;
            ResponseData responseData = responseDataCompanion.fromString(jsonString);
            // org.json returns null when the key is missing or its value is not an object. In that
            // case every override below is null, and the new LocationRequest copies all fourteen
            // values from options.
            JSONObject parametersObj = json.optJSONObject(SlotRegistry.Maple.INSTANCE.value());
            // Each override is null when parametersObj is null or JsonValueReader gives null, and
            // null means keep the caller's value. For example, if the nested object holds only the
            // StateSlot04 key with 5000, the result matches options except that timeoutMillis is
            // 5000.
            Boolean otherEnableGps = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot03.INSTANCE.value()) : null;
            Number otherTimeoutMillis = parametersObj != null ? JsonValueReader.getLongOrNull(parametersObj, SlotRegistry.StateSlot04.INSTANCE.value()) : null;
            Number otherMaxRetries = parametersObj != null ? JsonValueReader.getIntOrNull(parametersObj, SlotRegistry.StateSlot05.INSTANCE.value()) : null;
            Number otherSampleRate = parametersObj != null ? JsonValueReader.getIntOrNull(parametersObj, SlotRegistry.StateSlot06.INSTANCE.value()) : null;
            Boolean otherAllowMock = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot15.INSTANCE.value()) : null;
            Number otherIntervalMillis = parametersObj != null ? JsonValueReader.getLongOrNull(parametersObj, SlotRegistry.StateSlot16.INSTANCE.value()) : null;
            Number otherThreadCount = parametersObj != null ? JsonValueReader.getIntOrNull(parametersObj, SlotRegistry.StateSlot17.INSTANCE.value()) : null;
            // The accuracy override reads StateSlot14 although its lookup sits between the
            // StateSlot17 and StateSlot37 lookups. The pairing of key to setting is fixed only by
            // which variable feeds which constructor argument.
            Number otherAccuracy = parametersObj != null ? JsonValueReader.getIntOrNull(parametersObj, SlotRegistry.StateSlot14.INSTANCE.value()) : null;
            Boolean otherVerboseLogging = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot37.INSTANCE.value()) : null;
            Boolean otherBackground = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot34.INSTANCE.value()) : null;
            Number otherExpiryMillis = parametersObj != null ? JsonValueReader.getLongOrNull(parametersObj, SlotRegistry.StateSlot35.INSTANCE.value()) : null;
            Number otherPriority = parametersObj != null ? JsonValueReader.getIntOrNull(parametersObj, SlotRegistry.StateSlot36.INSTANCE.value()) : null;
            Boolean otherRetryOnFailure = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot55.INSTANCE.value()) : null;
            Boolean otherStrictMode = parametersObj != null ? JsonValueReader.getBooleanOrNull(parametersObj, SlotRegistry.StateSlot50.INSTANCE.value()) : null;
            // Arguments must follow LocationRequest's constructor order, not its field declaration
            // order. Several neighbours share a type, so a swapped pair would still compile.
            ResponseParser.ParsedResponse parsedResponse = new ResponseParser.ParsedResponse(new LocationRequest(
                    otherEnableGps != null ? otherEnableGps.booleanValue() : options.enableGps,
                    otherTimeoutMillis != null ? otherTimeoutMillis.longValue() : options.timeoutMillis,
                    otherMaxRetries != null ? otherMaxRetries.intValue() : options.maxRetries,
                    otherSampleRate != null ? otherSampleRate.intValue() : options.sampleRate,
                    otherAllowMock != null ? otherAllowMock.booleanValue() : options.allowMock,
                    otherIntervalMillis != null ? otherIntervalMillis.longValue() : options.intervalMillis,
                    otherThreadCount != null ? otherThreadCount.intValue() : options.threadCount,
                    otherAccuracy != null ? otherAccuracy.intValue() : options.accuracy,
                    otherVerboseLogging != null ? otherVerboseLogging.booleanValue() : options.verboseLogging,
                    otherBackground != null ? otherBackground.booleanValue() : options.background,
                    otherExpiryMillis != null ? otherExpiryMillis.longValue() : options.expiryMillis,
                    otherPriority != null ? otherPriority.intValue() : options.priority,
                    otherRetryOnFailure != null ? otherRetryOnFailure.booleanValue() : options.retryOnFailure,
                    otherStrictMode != null ? otherStrictMode.booleanValue() : options.strictMode
            ), responseData);
            return new SuccessResult<>(parsedResponse);
        } catch (Throwable thrown) {
            return new com.zalmeza.android.fpjs_pro_internal.ErrorResult<>(thrown);
        }

    }

    @Override
    @NotNull
    public final Result<ResponseParser.ParsedResponse, Throwable> parse(@NotNull byte[] bytes, @NotNull LocationRequest options) {
        // Declared as a raw Result so the same variable can hold the decrypted bytes on success or
        // the error, and the error can be returned unchanged later.
        Result result;
        try {
            byte[] decryptedBytes = this.byteCipher.decrypt(bytes);
            result = new SuccessResult<>(decryptedBytes);
        } catch (Throwable thrown) {
            result = new com.zalmeza.android.fpjs_pro_internal.ErrorResult<>(thrown);
        }
        // Only decrypted bytes reach parseJson, and its own failures come back as its ErrorResult.
        if (result instanceof SuccessResult) {
            return this.parseJson((byte[]) ((SuccessResult) result).value, options);
        }
        // Result is treated as having only these two subclasses; any other subclass throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof com.zalmeza.android.fpjs_pro_internal.ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        // The decryption ErrorResult is returned as-is, carrying the Throwable from decrypt.
        return result;
    }
}
