package com.zendetor.auth.data
