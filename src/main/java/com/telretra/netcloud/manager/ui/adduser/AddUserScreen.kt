package com.telretra.netcloud.manager.ui.adduser
