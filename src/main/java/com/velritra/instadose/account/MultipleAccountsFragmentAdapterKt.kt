package com.velritra.instadose.account
