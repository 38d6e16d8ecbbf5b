package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Pair;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewSpecification {

    @NotNull
    ExplicitStyle getExplicitStyleA();

    @NotNull
    Bounds getBoundsA();

    @NotNull
    ListResult getColorC();

    @NotNull
    ColorSpec getColorD();

    @Nullable
    String getLabel();

    @Nullable
    BoxedInteger getBoxed();

    /**
     * The three process and input-sensitivity components are returned together as one Triple.
     */
    @NotNull
    Triple<ProcessRecord, LongClickInfo, SensitivityDetail> getInstances();

    /**
     * The Triple includes a ReflectionStringDecoder, so a specification carries its own decoded
     * string source.
     */
    @NotNull
    Triple<ProbeInfo, SensitivityInfo, ReflectionStringDecoder> getEntries();

    @NotNull
    IntMapResult getIntMap();

    @NotNull
    CallState getCallState();

    @NotNull
    TimeResult getTimeResult();

    @Nullable
    ResultListHolder getResultList();

    @NotNull
    RandomSource getRandomSource();

    @Nullable
    KeyPayload getKeyPayload();

    @Nullable
    AgentPayload getAgentPayload();

    @Nullable
    StringValueHolder getStringValue();

    @NotNull
    StringListConfig getStringListConfig();

    @NotNull
    MetricsSeries getMetrics();

    @NotNull
    MenuInfo getMenuInfo();

    @Nullable
    TimestampHolder getTimestamp();

    @NotNull
    Setting getSetting();

    @NotNull
    BatchEventRequest getBatchRequest();

    /**
     * The host certificate holder must not be null, and a listener must always be returned.
     */
    @NotNull
    ReceiveListener getListener(@NotNull CertificateHolder host);

    @Nullable
    String getTag();

    @Nullable
    ItemListHolder getItemList();

    @Nullable
    StringHolder getStringHolder();

    @NotNull
    PivotValue getSensitivity();

    @NotNull
    StyleDescriptor getStyle();

    @NotNull
    VisitorRequest getVisitorRequest();

    @NotNull
    IdentificationRequest getIdentificationRequest();

    @NotNull
    Metric getMetric();

    @NotNull
    Status getStatus();

    @NotNull
    DeviceIntegrityChecker getIntegrityChecker();

    @Nullable
    ItemListWrapper getItemListWrapper();

    @NotNull
    Counter getCounter();

    /**
     * The primary and secondary signals are paired so callers read both from one call.
     */
    @NotNull
    Pair<PrimarySignal, SecondarySignal> getPair();

    @NotNull
    ComponentTwo getComponentTwo();

    @NotNull
    ScrollX getScrollX();

    @NotNull
    LongMapFieldSet getLongMap();

    @Nullable
    DeviceSignalCollector getCollector();

    @Nullable
    FilteredCpuInfo getCpuInfo();

    @NotNull
    KeepScreenOn getKeepScreen();

    @NotNull
    Entries getEntriesValue();

    @NotNull
    IntegerResultWrapper getIntegerWrapper();

    @Nullable
    String getPivot();

    @NotNull
    AsyncResultSuccessOrFailure getAsyncResult();

    @Nullable
    StringDecryptor getDecryptor();

    @NotNull
    EnvironmentProbe2 getProbe();

    @NotNull
    ScrollY getScrollY();

    @Nullable
    TokenHolder getTokenHolder();

    @NotNull
    StringListOptions getStringListConfigValue();

    @NotNull
    SignalValue getSignalValue();

}
