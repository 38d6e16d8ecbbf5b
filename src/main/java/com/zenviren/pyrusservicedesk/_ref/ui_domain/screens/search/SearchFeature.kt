package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search
