package com.norrilin.acuantdocumentprocessing.model

/**
 * Health insurance instance options.
 *
 */
class HealthInsuranceInstanceOptions
