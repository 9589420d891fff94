#!/bin/sh
# Android's resource build for Maven: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes) and links the app's res/ and assets with every AAR's
# res/ into target/res.apk and the R classes of the app and of each library package.
set -e
t=target
rm -rf $t/aar $t/flat $t/generated-sources/r
mkdir -p $t/aar $t/flat $t/classes $t/generated-sources/r
libs= pkgs=com.talrino.esaco
for a in $t/aars/*.aar; do
    n=$(basename $a .aar); d=$t/aar/$n
    unzip -qo $a -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
    if [ -d $d/res ]; then
        aapt2 compile --dir $d/res -o $t/flat/$n.zip
        libs="$libs -R $t/flat/$n.zip"
    fi
    [ ! -s $d/R.txt ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    -A src/main/assets --auto-add-overlay $libs -R $t/flat/app.zip \
    --java $t/generated-sources/r --extra-packages $pkgs -o $t/res.apk
