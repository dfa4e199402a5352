#!/usr/bin/env python3
"""Recomputes the pom's compiler excludes: the first commit's files that don't compile yet.

Run after `mvn -B generate-sources` (it needs target/aars and the generated R). It compiles
src/main/java, stubs/ and R with javac, drops every first-commit file that has an error, and
repeats until the rest compiles; then writes that list between the EXCLUDES markers of pom.xml.
A file that the first commit doesn't hold must compile: its errors are printed and nothing is written,
unless it only waits for first-commit classes that are still excluded (then it is held back too).
"""
import glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
first = subprocess.check_output(['git', 'rev-list', '--max-parents=0', 'HEAD'], text=True).split()[-1]
first_files = set(subprocess.check_output(['git', 'ls-tree', '-r', '--name-only', first], text=True).split())

cp_file = 'target/excludes-classpath.txt'
if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime('pom.xml'):
    subprocess.check_call(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file])
cp = open(cp_file).read().strip().split(os.pathsep)
cp += glob.glob('target/aars/main/*/classes.jar') + glob.glob('target/aars/main/*/libs/*.jar')

sources = sorted(glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True)
                 + glob.glob('target/generated-sources/r/**/*.java', recursive=True))
excluded = set()
err_re = re.compile(r'^(\S+\.java):\d+: error:')
while True:
    todo = [s for s in sources if s not in excluded]
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'args')
        with open(args, 'w') as f:
            f.write('\n'.join(todo))
        r = subprocess.run(['javac', '--release', '8', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                            '-d', out, '-cp', os.pathsep.join(cp), '@' + args], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err_re.match, r.stderr.splitlines()) if m}
    with open('target/excludes-round-%d.txt' % len(excluded), 'w') as f:
        f.write(r.stderr)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr)
    # a new file may wait only for excluded first-commit classes; any other error of a new file is fatal
    out_names = {os.path.basename(p)[:-5] for p in excluded}
    blocks = re.split(r'\n(?=\S+\.java:\d+: error:)', r.stderr)
    fatal = [b for b in blocks if err_re.match(b) and err_re.match(b).group(1) not in first_files
             and not re.search(r'symbol: +(class|variable) (%s)\b' % '|'.join(out_names or ['-']), b)
             and not re.search(r'package com\.renteto\.\S+ does not exist', b.split('\n')[0])]
    if fatal:
        print('\n'.join(fatal)[-20000:])
        sys.exit('new files that do not compile: ' + ' '.join(sorted({err_re.match(b).group(1) for b in fatal})))
    for b in sorted(b for b in bad if b not in first_files):
        print('held back until what it uses compiles: ' + b, file=sys.stderr)
    excluded |= bad
    print('excluded %d (+%d)' % (len(excluded), len(bad)), file=sys.stderr)

lines = ''.join('            <exclude>%s</exclude>\n' % p[len('src/main/java/'):].replace('$', '?') for p in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2) if lines else m.group(1).rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d files excluded, %d compile' % (len(excluded), len([s for s in sources if s.startswith('src/') and s not in excluded])))
